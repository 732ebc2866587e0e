/*
 * Lists activity messages with the system-message list behaviour, swapping in its own adapter and
 * click handling. A tap on a message already marked "1" goes straight to the advertisement-click
 * presenter; an unread one is first marked read through the list presenter, and readMessageSuccess
 * then flags it locally, tells the message center to refresh and carries out the same click.
 */
package com.example.yao12345.mvp.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.message.MessageClassModel;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.ui.adapter.message.MessageDetail1Adapter;

/**
 * 活动消息：如系统消息列表，行为活动大图和文字
 */
public class MessageActivityActivity extends MessageSystemActivity {

    /**
     * Created once in getAdapter together with mClickPresenter; readMessageSuccess reads its data.
     */
    private MessageDetail1Adapter mMessageDetail1Adapter;
    private ClickAdvertisementHandlePresenter mClickPresenter;

    public static void start(Context context, MessageClassModel model) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, MessageActivityActivity.class).putExtra("model", model));
        }
    }

    /**
     * Builds the click presenter and adapter on the first call only; every later call returns the
     * same adapter.
     */
    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mMessageDetail1Adapter == null) {
            mClickPresenter = new ClickAdvertisementHandlePresenter(this);
            mClickPresenter.setContext(this);
            mMessageDetail1Adapter = new MessageDetail1Adapter();
            mMessageDetail1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AdvertisementModel item = mMessageDetail1Adapter.getItem(position);
                    // is_read "1" means already read, so no read request is sent.
                    if ("1".equals(item.getIs_read())) {
                        mClickPresenter.clickAdvertisementHandle(mContext, item);
                    } else {
                        // Marking read is asynchronous; msg_id and position are passed so the
                        // reply can be matched back to the row.
                        recyclerPresenter.readMessage(item.getMsg_id(), position);
                    }
                }
            });
        }
        return mMessageDetail1Adapter;
    }

    @Override
    public void readMessageSuccess(String messageId, int position) {
        // Only while the same message is still at position (see MessageSystemActivity).
        if (position >= mMessageDetail1Adapter.getData().size() || !TextUtils.equals(messageId, mMessageDetail1Adapter.getData().get(position).getMsg_id())) {
            return;
        }
        AdvertisementModel item = mMessageDetail1Adapter.getData().get(position);
        // The local flag is set before the click runs, so a second tap takes the already-read
        // branch.
        item.setIs_read("1");
        // MessageCenterActivity filters on this action and reloads its counts when it arrives.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("update_message_center"));
        mClickPresenter.clickAdvertisementHandle(mContext, item);
    }
}
