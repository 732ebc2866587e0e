/*
 * Launches the mall headline list, which reuses the system-message list with a category model
 * built in place.
 */
package com.example.yao12345.mvp.ui.activity.message;

import android.content.Context;
import android.content.Intent;

import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.mvp.data.bean.message.MessageClassModel;

/**
 * 商城头条（首页滚动的头条，消息类型 5）：同系统消息列表
 */
public class MessageMallHeadLineActivity extends MessageSystemActivity {

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            // The category model is built here with type 5 and its name, since there is no
            // caller-supplied model.
            context.startActivity(new Intent(context, MessageMallHeadLineActivity.class)
                    .putExtra("model", new MessageClassModel(5, "商城头条")));
        }
    }
}
