package com.example.yao12345.mvp.ui.activity.my;

import android.content.Context;

import com.welbetix.public_library.mvp.ui.activity.base.PlainFormActivity;

/**
 * The user's wallet.
 */
public class MyWalletActivity extends PlainFormActivity {

    public static void start(Context context) {
        start(context, MyWalletActivity.class);
    }

    @Override
    protected String getTitleText() {
        return "我的钱包";
    }
}
