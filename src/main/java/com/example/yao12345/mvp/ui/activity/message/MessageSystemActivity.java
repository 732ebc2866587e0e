/*
 * Shows one category of messages as a paged list and marks an item read before acting on a tap.
 * The category model arrives in the launch intent and is read in getTitleText. Its msg_type drives
 * each page request that loadData sends through MessageSortPresenter. A tap on an unread item
 * first asks the presenter to mark it read. readMessageSuccess then updates the row, sends a local
 * broadcast and hands the item to ClickAdvertisementHandlePresenter, which also takes taps on
 * items already read.
 */
package com.example.yao12345.mvp.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.message.MessageClassModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.MessageSortContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.MessageSortPresenter;
import com.example.yao12345.mvp.ui.adapter.message.MessageDetail2Adapter;
import com.example.yao12345.mvp.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageSystemActivity extends BaseRecyclerActivity<MessageSortContact.presenter> implements MessageSortContact.view, View.OnClickListener, ClickAdvertisementHandleContact.view{

    private MessageDetail2Adapter mMessageDetail2Adapter;
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
    /**
     * Set only in getTitleText, so loadData depends on getTitleText having run before it; until
     * then this is null.
     */
    private MessageClassModel messageClassModel;

    @Override
    public MessageSortContact.presenter initRecyclerPresenter() {
        return new MessageSortPresenter(this);
    }

    /**
     * 启动
     * @param context 上下文
     */
    public static void start(Context context, MessageClassModel model) {
        // The intent is built and the screen started only when FastClick.isFastClick() returns
        // true; otherwise the call does nothing. The model travels as a Serializable extra under
        // the key "model".
        if(FastClick.isFastClick()){
            Intent intent = new Intent(context, MessageSystemActivity.class);
            intent.putExtra("model",model);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Built here with the activity context because both the item click listener and
        // readMessageSuccess call it; any call before initView would find it null.
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Built once and cached, so repeated calls return the same adapter with the same listener.
        if(mMessageDetail2Adapter == null){
            mMessageDetail2Adapter = new MessageDetail2Adapter();
            mMessageDetail2Adapter.setUseLocalPic(true);
            mMessageDetail2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AdvertisementModel item = (AdvertisementModel) adapter.getItem(position);
                    // An is_read of "1" sends the item straight to the click handler. Any other
                    // value, including null, goes through readMessage first, and
                    // readMessageSuccess finishes the click.
                    if("1".equals(item.getIs_read())){
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext,item);
                    }else{
                        recyclerPresenter.readMessage(item.getMsg_id(),position);
                    }
                }
            });
        }
        return mMessageDetail2Adapter;
    }

    @Override
    protected String getTitleText() {
        messageClassModel = (MessageClassModel) getIntent().getSerializableExtra("model");
        return messageClassModel.getTitle();
    }

    @Override
    protected void loadData() {
        // The type, page number and page size are all sent as strings; e.g. type 2, page 1, size
        // 10 become "2", "1", "10".
        recyclerPresenter.getMessageSortList(String.valueOf( messageClassModel.getMsg_type()),String.valueOf(pageNo),String.valueOf(pageSize));
    }

    @Override
    public void initCustomTitleView(View titleView) {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_message_system;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void getMessageSortListSuccess(List<AdvertisementModel> mList) {
        // A null or empty result is swapped for a new empty list, so setRefreshLoadData always
        // receives a non-null list.
        setRefreshLoadData(ObjectUtils.isEmpty(mList)?new ArrayList<>():mList);
    }

    @Override
    public void readMessageSuccess(String messageId,int position) {
        // Only while the adapter still holds the same message at position as when readMessage was
        // sent; a refresh meanwhile may have moved or dropped it.
        if (position >= mMessageDetail2Adapter.getData().size() || !TextUtils.equals(messageId, mMessageDetail2Adapter.getData().get(position).getMsg_id())) {
            return;
        }
        AdvertisementModel advertisementModel = mMessageDetail2Adapter.getData().get(position);
        // The object is changed in place, so a second tap on this row now goes straight to the
        // click handler.
        advertisementModel.setIs_read("1");
        mMessageDetail2Adapter.notifyItemChanged(position);
        // Sent through LocalBroadcastManager, so only receivers in this app registered for
        // "update_message_center" get it.
        Intent intent = new Intent("update_message_center");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext,advertisementModel);
    }

    @Override
    public void unLogin() {

    }
}
