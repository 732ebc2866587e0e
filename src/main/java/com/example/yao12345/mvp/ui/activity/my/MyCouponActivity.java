/*
 * Launches a plain form screen titled for the user's coupons, passing no data lines.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.content.Context;

import com.welbetix.public_library.mvp.ui.activity.base.PlainFormActivity;

/**
 * 我的优惠券
 */
public class MyCouponActivity extends PlainFormActivity {

    public static void start(Context context) {
        start(context, MyCouponActivity.class);
    }

    @Override
    protected String getTitleText() {
        return "我的优惠券";
    }
}
