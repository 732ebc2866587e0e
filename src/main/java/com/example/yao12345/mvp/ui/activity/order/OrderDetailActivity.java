package com.example.yao12345.mvp.ui.activity.order;

import android.content.Context;

import com.welbetix.public_library.mvp.ui.activity.base.PlainFormActivity;

/**
 * An order's details.
 */
public class OrderDetailActivity extends PlainFormActivity {

    public static void start(Context context, String orderNumber) {
        start(context, OrderDetailActivity.class, "订单号：" + orderNumber);
    }

    @Override
    protected String getTitleText() {
        return "订单详情";
    }
}
