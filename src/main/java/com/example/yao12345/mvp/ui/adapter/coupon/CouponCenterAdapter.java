/*
 * Shows coupon-centre coupons with the same row binding as the merchant coupon list, but each row
 * hides the one-key take button.
 */
package com.example.yao12345.mvp.ui.adapter.coupon;

import android.view.View;

import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.ui.adapter.merchant.CommonCouponAdapter;

/**
 * 领券中心的券：同商家券行，逐张领取（无一键领取）
 */
public class CouponCenterAdapter extends CommonCouponAdapter {

    @Override
    protected void convert(ViewHolder helper, CouponModel item) {
        super.convert(helper, item);
        // Hidden after the parent call, which shows this button at position 0, so it ends up
        // hidden on every row.
        helper.itemView.findViewById(R.id.tv_one_key_take).setVisibility(View.GONE);
    }
}
