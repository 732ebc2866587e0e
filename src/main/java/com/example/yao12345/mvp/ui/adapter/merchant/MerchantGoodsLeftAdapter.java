/*
 * Renders a selectable list of MerchantGoodsSortModel entries, each row showing the entry's name.
 * The row whose model reports isSelected gets a visible v_left marker and a white background,
 * while every other row hides the marker and uses backGround1Color. Selection lives only in the
 * model flag, so whoever changes it must refresh the adapter for the styling to follow.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.merchant.MerchantGoodsSortModel;
import com.example.yao12345.mvp.utils.ObjectUtils;

public class MerchantGoodsLeftAdapter extends BaseQuickAdapter<MerchantGoodsSortModel, MerchantGoodsLeftAdapter.ViewHolder> {
    public MerchantGoodsLeftAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(ViewHolder helper, MerchantGoodsSortModel item) {
        // A null item skips binding, so a recycled row keeps whatever it last showed.
        if (ObjectUtils.isNotEmpty(item)) {
            ViewSetTextUtils.setTextViewText(helper.tv_left, item.getName());
            // Both branches set the marker visibility and the background, so a recycled row never
            // keeps the previous row's selection style.
            if (item.isSelected()) {
                helper.v_left.setVisibility(View.VISIBLE);
                helper.tv_left.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                helper.v_left.setVisibility(View.GONE);
                helper.tv_left.setBackgroundColor(mContext.getResources().getColor(R.color.backGround1Color));
            }
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        private TextView tv_left;
        private View v_left;
        private ImageView iv_tag;

        public ViewHolder(View view) {
            super(view);
            tv_left = view.findViewById(R.id.tv_left);
            v_left = view.findViewById(R.id.v_left);
            iv_tag = view.findViewById(R.id.iv_tag);
        }
    }
}
