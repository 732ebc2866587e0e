/*
 * Lists merchants with a logo, short name and label. Tapping a row opens that merchant's goods
 * screen by company id.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;

/**
 * 商家列表：点击进入该商家主页
 */
public class MerchantAdapter extends BaseQuickAdapter<MerchantModel, MerchantAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public MerchantAdapter() {
        super(R.layout.item_merchant);
        // The adapter listens to its own row taps.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder helper, MerchantModel item) {
        // The logo comes from the symbol field, loaded by the glide helper.
        GlideImgManager.glideLoader(mContext, item.getSymbol(), helper.iv_merchant_logo);
        ViewSetTextUtils.setTextViewText(helper.tv_merchant_name, item.getShort_name());
        ViewSetTextUtils.setTextViewText(helper.tv_label, item.getLabel());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The company id of the tapped item is passed on to the merchant goods screen.
        MerChantGoodsActivity.start(mContext, getItem(position).getCompany_id());
    }

    public static class ViewHolder extends BaseViewHolder {
        private ImageView iv_merchant_logo;
        private TextView tv_merchant_name;
        private TextView tv_label;

        public ViewHolder(View view) {
            super(view);
            iv_merchant_logo = view.findViewById(R.id.iv_merchant_logo);
            tv_merchant_name = view.findViewById(R.id.tv_merchant_name);
            tv_label = view.findViewById(R.id.tv_label);
        }
    }
}
