package com.example.yao12345.mvp.ui.activity.order;

import android.content.Context;

import com.welbetix.public_library.mvp.ui.activity.base.PlainFormActivity;

/**
 * The store's orders, a page per status.
 */
public class MyOrderActivity extends PlainFormActivity {

    public static void start(Context context, int page) {
        start(context, MyOrderActivity.class, "页：" + page);
    }

    @Override
    protected String getTitleText() {
        return "我的订单";
    }
}
