package com.example.yao12345.mvp.ui.activity.coupon;

import android.content.Context;

import com.welbetix.public_library.mvp.ui.activity.base.PlainFormActivity;

/**
 * The coupon centre: platform coupons (tab 0) and merchant coupons (tab 1).
 */
public class CouponMainActivity extends PlainFormActivity {

    public static void start(Context context, int tab) {
        start(context, CouponMainActivity.class, "页签：" + tab);
    }

    @Override
    protected String getTitleText() {
        return "领券中心";
    }
}
