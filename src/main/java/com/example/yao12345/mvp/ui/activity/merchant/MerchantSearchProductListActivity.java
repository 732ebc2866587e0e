package com.example.yao12345.mvp.ui.activity.merchant;

import android.content.Context;

import com.welbetix.public_library.mvp.ui.activity.base.PlainFormActivity;

/**
 * The merchant's goods found by keyword.
 */
public class MerchantSearchProductListActivity extends PlainFormActivity {

    public static void start(Context context, String merchantId, String keyword) {
        start(context, MerchantSearchProductListActivity.class, "商家编号：" + merchantId, "关键词：" + keyword);
    }

    @Override
    protected String getTitleText() {
        return "商家商品搜索";
    }
}
