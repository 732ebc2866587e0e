/*
 * Binds each CouponModel to an item_my_coupon row, showing a group header only on rows whose
 * isHead() is true, followed by the reduce price, the spend threshold, the validity period and a
 * checkbox. The checkbox's checked and enabled state come from choose_status and can_choose. Taps
 * on the checkbox are reported as item-child clicks, so the screen holding the adapter decides
 * what choosing a coupon does.
 */
package com.example.yao12345.mvp.ui.adapter.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;

/**
 * 下单时可选的优惠券：可用与不可用两组（各组第一张带组名），勾选框 cb_1
 */
public class MyCouponItemAdapter extends BaseQuickAdapter<CouponModel, MyCouponItemAdapter.ViewHolder> {

    public MyCouponItemAdapter() {
        super(R.layout.item_my_coupon);
    }

    @Override
    protected void convert(ViewHolder helper, CouponModel item) {
        helper.tv_head.setVisibility(item.isHead() ? View.VISIBLE : View.GONE);
        // The header text is set on every row, even when the header is hidden. It reads "可用优惠券"
        // only when can_choose is 1, and "不可用优惠券" for any other value.
        ViewSetTextUtils.setTextViewText(helper.tv_head, item.can_choose == 1 ? "可用优惠券" : "不可用优惠券");
        ViewSetTextUtils.setTextViewText(helper.tv_price, mContext.getString(R.string.rmb_symbol), item.getReduce_price());
        ViewSetTextUtils.setTextViewText(helper.tv_condition, "满", item.getFull_price(), "可用");
        ViewSetTextUtils.setTextViewText(helper.tv_time, item.getStart_time(), " 至 ", item.getEnd_time());
        helper.cb_1.setChecked(item.choose_status == 1);
        // A checked coupon stays enabled even when it can't be chosen, so it can still be
        // unchecked. For example, can_choose 0 with choose_status 1 gives an enabled, checked box,
        // while 0 and 0 give a disabled, empty box.
        helper.cb_1.setEnabled(item.can_choose == 1 || item.choose_status == 1);
        // Reports cb_1 taps through the adapter's item-child click callback. The listener for that
        // callback is set by whoever owns the adapter.
        helper.addOnClickListener(R.id.cb_1);
    }

    public static class ViewHolder extends BaseViewHolder {
        private TextView tv_head;
        private TextView tv_price;
        private TextView tv_condition;
        private TextView tv_time;
        private CheckBox cb_1;

        public ViewHolder(View view) {
            super(view);
            tv_head = view.findViewById(R.id.tv_head);
            tv_price = view.findViewById(R.id.tv_price);
            tv_condition = view.findViewById(R.id.tv_condition);
            tv_time = view.findViewById(R.id.tv_time);
            cb_1 = view.findViewById(R.id.cb_1);
        }
    }
}
