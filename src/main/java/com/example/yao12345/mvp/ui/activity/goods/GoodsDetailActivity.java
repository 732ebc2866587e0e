package com.example.yao12345.mvp.ui.activity.goods;

import android.content.Context;

import com.welbetix.public_library.mvp.ui.activity.base.PlainFormActivity;

/**
 * A product's details.
 */
public class GoodsDetailActivity extends PlainFormActivity {

    public static void start(Context context, String productId) {
        start(context, GoodsDetailActivity.class, "商品编号：" + productId);
    }

    @Override
    protected String getTitleText() {
        return "商品详情";
    }
}
