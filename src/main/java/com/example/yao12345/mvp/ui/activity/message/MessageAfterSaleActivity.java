/*
 * Launches the after-sale message list, which reuses MessageDealActivity's list unchanged and
 * passes on the given message category model.
 */
package com.example.yao12345.mvp.ui.activity.message;

import android.content.Context;
import android.content.Intent;

import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.mvp.data.bean.message.MessageClassModel;

/**
 * 售后消息：同交易消息列表
 */
public class MessageAfterSaleActivity extends MessageDealActivity {

    public static void start(Context context, MessageClassModel model) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, MessageAfterSaleActivity.class).putExtra("model", model));
        }
    }
}
