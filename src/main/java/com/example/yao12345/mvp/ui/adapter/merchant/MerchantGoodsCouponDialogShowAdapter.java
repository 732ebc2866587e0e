/*
 * Binds a list of strings into rows of the item_merchant_goods_coupon_dialog_show layout, one text
 * per row, and keeps a boolean that callers can set through setShowEnable.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.utils.ObjectUtils;

public class MerchantGoodsCouponDialogShowAdapter extends BaseQuickAdapter<String, MerchantGoodsCouponDialogShowAdapter.ViewHolder> {
    private boolean isShowEnable = false;

    public MerchantGoodsCouponDialogShowAdapter() {
        super(R.layout.item_merchant_goods_coupon_dialog_show);
    }

    public void setShowEnable(boolean showEnable) {
        isShowEnable = showEnable;
    }

    @Override
    protected void convert(ViewHolder helper, String item) {
        // Null or empty entries clear the text, so a recycled row does not keep the text it showed
        // before.
        if (ObjectUtils.isNotEmpty(item)) {
            helper.tv_content.setText(item);
        } else {
            helper.tv_content.setText("");
        }
    }

    /**
     * BaseQuickAdapter builds this holder from the adapter's second generic type, so it stays a
     * public static class with a single View constructor; tv_content is found once per inflated
     * row.
     */
    public static class ViewHolder extends BaseViewHolder {
        private TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }
}
