/*
 * Lists trade messages with the system-message list behaviour, changing only the adapter setting
 * so each row shows the message's own picture.
 */
package com.example.yao12345.mvp.ui.activity.message;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.mvp.data.bean.message.MessageClassModel;
import com.example.yao12345.mvp.ui.adapter.message.MessageDetail2Adapter;

/**
 * 交易消息：如系统消息列表，每行显示消息自己的图片
 */
public class MessageDealActivity extends MessageSystemActivity {

    public static void start(Context context, MessageClassModel model) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, MessageDealActivity.class).putExtra("model", model));
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Relies on the parent's getAdapter returning a MessageDetail2Adapter; the cast fails for
        // any other type.
        MessageDetail2Adapter adapter = (MessageDetail2Adapter) super.getAdapter();
        // Set on every call, so the same adapter always ends up with local pictures turned off.
        adapter.setUseLocalPic(false);
        return adapter;
    }
}
