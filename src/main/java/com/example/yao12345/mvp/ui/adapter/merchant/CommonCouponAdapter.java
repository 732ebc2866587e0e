/*
 * Binds coupon rows: the reduction amount, the threshold and company, the valid period, and a take
 * button whose text and selected state follow coupons_status. The take area and the one-key take
 * button are child clicks handled by the list's listener. Subclasses call this binding first and
 * then adjust the row.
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
 * 优惠券列表（弹窗）：每张券可领取（ll_take），首行有一键领取（tv_one_key_take）
 */
public class CommonCouponAdapter extends BaseQuickAdapter<CouponModel, CommonCouponAdapter.ViewHolder> {

    public CommonCouponAdapter() {
        super(R.layout.item_common_coupon);
    }

    @Override
    protected void convert(ViewHolder helper, CouponModel item) {
        // getAdapterPosition counts any header rows, so the button shows on adapter row 0.
        helper.tv_one_key_take.setVisibility(helper.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
        ViewSetTextUtils.setTextViewText(helper.tv_price, mContext.getString(R.string.rmb_symbol), item.getReduce_price());
        ViewSetTextUtils.setTextViewText(helper.tv_condition, "满", item.getFull_price(), "可用 · ", item.getCompany_name());
        ViewSetTextUtils.setTextViewText(helper.tv_time, item.getStart_time(), " 至 ", item.getEnd_time());
        // An untaken coupon shows a take prompt; any other status is shown as its own text.
        ViewSetTextUtils.setTextViewText(helper.tv_take, "未领取".equals(item.getCoupons_status()) ? "立即领取" : item.getCoupons_status());
        // The selected state marks untaken coupons, so the layout can style them apart from the
        // rest.
        helper.tv_take.setSelected("未领取".equals(item.getCoupons_status()));
        // Both areas are registered on every row; a hidden one-key button cannot receive taps.
        helper.addOnClickListener(R.id.ll_take, R.id.tv_one_key_take);
    }

    public static class ViewHolder extends BaseViewHolder {
        private TextView tv_one_key_take;
        private TextView tv_price;
        private TextView tv_condition;
        private TextView tv_time;
        private TextView tv_take;

        public ViewHolder(View view) {
            super(view);
            tv_one_key_take = view.findViewById(R.id.tv_one_key_take);
            tv_price = view.findViewById(R.id.tv_price);
            tv_condition = view.findViewById(R.id.tv_condition);
            tv_time = view.findViewById(R.id.tv_time);
            tv_take = view.findViewById(R.id.tv_take);
        }
    }
}
