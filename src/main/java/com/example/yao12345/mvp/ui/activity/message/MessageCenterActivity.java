/*
 * Shows the message categories with their unread counts in a pull-to-refresh list backed by
 * MessageCenterAdapter. loadData asks the presenter for the category list, and the reply is handed
 * to the base list through setRefreshLoadData. Whenever a "update_message_center" broadcast
 * arrives, such as after MessageActivityActivity marks a message read, the list reloads without
 * the refresh animation, so counts stay current while the screen is open.
 */
package com.example.yao12345.mvp.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.message.MessageClassModel;
import com.example.yao12345.mvp.presenter.contact.MessageCenterContact;
import com.example.yao12345.mvp.presenter.presenter.MessageCenterPresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.adapter.message.MessageCenterAdapter;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;

import java.util.List;

/**
 * 消息中心：各类消息及未读数，点行进入该类消息；有消息读过（"update_message_center"）时重新加载
 */
public class MessageCenterActivity extends BaseRecyclerActivity<MessageCenterContact.presenter> implements MessageCenterContact.view {

    private MessageCenterAdapter mMessageCenterAdapter;

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, MessageCenterActivity.class));
        }
    }

    @Override
    public MessageCenterContact.presenter initRecyclerPresenter() {
        return new MessageCenterPresenter(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created on the first call and reused afterwards, so the base list and this class share
        // one adapter.
        if (mMessageCenterAdapter == null) {
            mMessageCenterAdapter = new MessageCenterAdapter();
        }
        return mMessageCenterAdapter;
    }

    @Override
    protected void loadData() {
        // The result comes back through getMessageClassListSuccess.
        recyclerPresenter.getMessageClassList();
    }

    @Override
    public void getMessageClassListSuccess(List<MessageClassModel> list) {
        // Hands the fresh list to the base class, which fills the adapter.
        setRefreshLoadData(list);
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reloads the categories without animation so updated unread counts appear
                // quietly.
                autoRefreshNoAnimation();
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return new IntentFilter("update_message_center");
    }

    @Override
    protected int getContentLayout() {
        // Uses the same layout as the system message list.
        return R.layout.activity_message_system;
    }

    @Override
    protected String getTitleText() {
        return "消息中心";
    }

    @Override
    public void initCustomTitleView(View titleView) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void unLogin() {
        // When the presenter reports the user is not logged in, the login screen is opened.
        LoginActivity.start(mContext);
    }
}
