/*
 * Launches a plain form screen for an order's logistics, passing the order number as its only
 * line.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.Context;

import com.welbetix.public_library.mvp.ui.activity.base.PlainFormActivity;

/**
 * An order's logistics.
 */
public class LogisticsDetailsActivity extends PlainFormActivity {

    public static void start(Context context, String orderNumber) {
        start(context, LogisticsDetailsActivity.class, "订单号：" + orderNumber);
    }

    @Override
    protected String getTitleText() {
        return "物流详情";
    }
}
