/*
 * Opens the plain form screen for daily sign-in with no extra lines, and supplies its title.
 */
package com.example.yao12345.mvp.ui.activity.sign;

import android.content.Context;

import com.welbetix.public_library.mvp.ui.activity.base.PlainFormActivity;

/**
 * Daily sign-in.
 */
public class SignIndexActivity extends PlainFormActivity {

    public static void start(Context context) {
        start(context, SignIndexActivity.class);
    }

    @Override
    protected String getTitleText() {
        return "签到";
    }
}
