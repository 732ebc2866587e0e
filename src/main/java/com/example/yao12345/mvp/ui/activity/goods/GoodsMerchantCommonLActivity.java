/*
 * Launches a plain form screen for one merchant's goods zone, handing it labelled lines from the
 * merchant id and the zone model, under a fixed title.
 */
package com.example.yao12345.mvp.ui.activity.goods;

import android.content.Context;

import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.welbetix.public_library.mvp.ui.activity.base.PlainFormActivity;

/**
 * A merchant's goods zone (list).
 */
public class GoodsMerchantCommonLActivity extends PlainFormActivity {

    public static void start(Context context, String companyId, ActivityResponseModel model) {
        // Builds four labelled lines: merchant id first, then the zone's id, name and type taken
        // from model, which must be non-null.
        start(context, GoodsMerchantCommonLActivity.class, "商家编号：" + companyId, "专区编号：" + model.getZone_id(), "专区名称：" + model.getName(), "专区类型：" + model.getType());
    }

    @Override
    protected String getTitleText() {
        return "商家专区";
    }
}
