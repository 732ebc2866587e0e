/*
 * A form screen for changing the mobile number; apart from its start method and title, everything
 * comes from PlainFormActivity.
 */
package com.example.yao12345.mvp.ui.activity.account;

import android.content.Context;

import com.welbetix.public_library.mvp.ui.activity.base.PlainFormActivity;

/**
 * The mobile number change.
 */
public class ModifyMobileActivity extends PlainFormActivity {

    public static void start(Context context) {
        start(context, ModifyMobileActivity.class);
    }

    @Override
    protected String getTitleText() {
        return "修改手机号";
    }
}
