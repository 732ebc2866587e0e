/*
 * Launches a plain form screen for applying for after-sale on an order, with lines for the order
 * number and the amount actually paid.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.Context;

import com.example.yao12345.mvp.data.bean.order.OrderDetailInfo;
import com.welbetix.public_library.mvp.ui.activity.base.PlainFormActivity;

/**
 * Applying for after-sale on an order.
 */
public class ApplyAfterSaleActivity extends PlainFormActivity {

    public static void start(Context context, OrderDetailInfo orderDetailInfo) {
        // Reads the order number and actual payment from orderDetailInfo, which must be non-null;
        // the payment is prefixed with ¥.
        start(context, ApplyAfterSaleActivity.class, "订单号：" + orderDetailInfo.getOrder_number(), "实付金额：¥" + orderDetailInfo.getActual_pay());
    }

    @Override
    protected String getTitleText() {
        return "申请售后";
    }
}
