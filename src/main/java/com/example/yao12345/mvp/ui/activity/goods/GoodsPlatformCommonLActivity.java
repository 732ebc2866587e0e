/*
 * Launches a plain form screen for a platform goods zone, handing it labelled lines taken from the
 * zone model, under a fixed title.
 */
package com.example.yao12345.mvp.ui.activity.goods;

import android.content.Context;

import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.welbetix.public_library.mvp.ui.activity.base.PlainFormActivity;

/**
 * A platform goods zone (list).
 */
public class GoodsPlatformCommonLActivity extends PlainFormActivity {

    public static void start(Context context, ActivityResponseModel model) {
        // Builds three labelled lines from the zone's id, name and type; unlike the merchant
        // screens, no merchant id is passed.
        start(context, GoodsPlatformCommonLActivity.class, "专区编号：" + model.getZone_id(), "专区名称：" + model.getName(), "专区类型：" + model.getType());
    }

    @Override
    protected String getTitleText() {
        return "平台专区";
    }
}
