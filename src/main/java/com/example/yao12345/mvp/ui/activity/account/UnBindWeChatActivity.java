package com.example.yao12345.mvp.ui.activity.account;

import android.content.Context;

import com.welbetix.public_library.mvp.ui.activity.base.PlainFormActivity;

/**
 * Unbinding WeChat from the account.
 */
public class UnBindWeChatActivity extends PlainFormActivity {

    public static void start(Context context) {
        start(context, UnBindWeChatActivity.class);
    }

    @Override
    protected String getTitleText() {
        return "解绑微信";
    }
}
