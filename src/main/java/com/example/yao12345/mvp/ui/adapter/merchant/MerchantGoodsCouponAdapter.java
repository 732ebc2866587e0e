/*
 * Shows one merchant coupon per strip: the threshold, the reduction and the coupon status together
 * in a single text. The text view is marked selected for untaken coupons.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;

/**
 * 商家主页的优惠券条：满减与领取状态
 */
public class MerchantGoodsCouponAdapter extends BaseQuickAdapter<CouponModel, MerchantGoodsCouponAdapter.ViewHolder> {

    public MerchantGoodsCouponAdapter() {
        super(R.layout.item_merchant_goods_coupon);
    }

    @Override
    protected void convert(ViewHolder helper, CouponModel item) {
        // All the pieces go into one text view, with the status after a space.
        ViewSetTextUtils.setTextViewText(helper.tv_content, "满", item.getFull_price(), "减", item.getReduce_price(), " ", item.getCoupons_status());
        // Selected only when the status equals the untaken value, so the layout can style those
        // strips.
        helper.tv_content.setSelected("未领取".equals(item.getCoupons_status()));
    }

    public static class ViewHolder extends BaseViewHolder {
        private TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }
}
