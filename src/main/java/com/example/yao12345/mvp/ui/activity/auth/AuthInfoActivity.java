/*
 * A form screen for a store's certification data; start passes the store id, after the label
 * "门店编号：", to PlainFormActivity's start.
 */
package com.example.yao12345.mvp.ui.activity.auth;

import android.content.Context;

import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.ui.activity.base.PlainFormActivity;

/**
 * A store's certification information.
 */
public class AuthInfoActivity extends PlainFormActivity {

    public static void start(Context context, StoreModel storeModel) {
        start(context, AuthInfoActivity.class, "门店编号：" + storeModel.getStores_id());
    }

    @Override
    protected String getTitleText() {
        return "认证信息";
    }
}
