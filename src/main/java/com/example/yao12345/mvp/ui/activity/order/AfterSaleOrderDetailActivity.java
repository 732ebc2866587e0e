package com.example.yao12345.mvp.ui.activity.order;

import android.content.Context;

import com.welbetix.public_library.mvp.ui.activity.base.PlainFormActivity;

/**
 * An after-sale order's details.
 */
public class AfterSaleOrderDetailActivity extends PlainFormActivity {

    public static void start(Context context, String returnNumber) {
        start(context, AfterSaleOrderDetailActivity.class, "售后单号：" + returnNumber);
    }

    @Override
    protected String getTitleText() {
        return "售后详情";
    }
}
