/*
 * Opens the plain form screen for paying an order, handing the base start method two labelled
 * lines built from the order number and the amount, and supplies the screen title.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.Context;

import com.welbetix.public_library.mvp.ui.activity.base.PlainFormActivity;

/**
 * Paying an order.
 */
public class PayActivity extends PlainFormActivity {

    public static void start(Context context, String orderNumber, String amount) {
        start(context, PayActivity.class, "订单号：" + orderNumber, "应付金额：¥" + amount);
    }

    @Override
    protected String getTitleText() {
        return "支付订单";
    }
}
