/*
 * Shows one merchant certificate picture per row, loaded from the string address that each item
 * holds.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.yao12345.R;

/**
 * 商家资质图片
 */
public class MerchantCertificationAdapter extends BaseQuickAdapter<String, MerchantCertificationAdapter.ViewHolder> {

    public MerchantCertificationAdapter() {
        super(R.layout.item_merchant_certification);
    }

    @Override
    protected void convert(ViewHolder helper, String item) {
        // Each item is the picture address itself.
        GlideImgManager.glideLoader(mContext, item, helper.iv_pic);
    }

    public static class ViewHolder extends BaseViewHolder {
        private ImageView iv_pic;

        public ViewHolder(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
        }
    }
}
