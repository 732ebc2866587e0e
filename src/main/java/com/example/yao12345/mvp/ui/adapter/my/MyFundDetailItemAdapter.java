/*
 * Binds each PayListModel to an item_fund_detail row by copying its title, time and amount into
 * three text views exactly as they arrive, with no formatting or sign handling.
 */
package com.example.yao12345.mvp.ui.adapter.my;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.PayListModel;

/**
 * 资金记录行：事项、时间、金额
 */
public class MyFundDetailItemAdapter extends BaseQuickAdapter<PayListModel, MyFundDetailItemAdapter.ViewHolder> {

    public MyFundDetailItemAdapter() {
        super(R.layout.item_fund_detail);
    }

    @Override
    protected void convert(ViewHolder helper, PayListModel item) {
        ViewSetTextUtils.setTextViewText(helper.tv_title, item.getTitle());
        ViewSetTextUtils.setTextViewText(helper.tv_time, item.getTime());
        // The amount is shown as the model returns it. Any currency symbol or plus and minus sign
        // has to come from the data itself.
        ViewSetTextUtils.setTextViewText(helper.tv_amount, item.getAmount());
    }

    /**
     * Looks up the three text views once, when the row view is created, so that convert only has
     * to set text.
     */
    public static class ViewHolder extends BaseViewHolder {
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_amount;

        public ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
            tv_amount = view.findViewById(R.id.tv_amount);
        }
    }
}
