/*
 * A form screen for changing the password, built on PlainFormActivity and adding only its own
 * start method and title.
 */
package com.example.yao12345.mvp.ui.activity.account;

import android.content.Context;

import com.welbetix.public_library.mvp.ui.activity.base.PlainFormActivity;

/**
 * The password change.
 */
public class ModifyPassWordActivity extends PlainFormActivity {

    public static void start(Context context) {
        start(context, ModifyPassWordActivity.class);
    }

    @Override
    protected String getTitleText() {
        return "修改密码";
    }
}
