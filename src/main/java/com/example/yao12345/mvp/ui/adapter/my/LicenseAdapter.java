/*
 * Binds each string item as an image address into the row's picture view.
 */
package com.example.yao12345.mvp.ui.adapter.my;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.yao12345.R;

/**
 * A picture per row, from its address: the platform's licences, or the user's uploaded pictures.
 */
public class LicenseAdapter extends BaseQuickAdapter<String, LicenseAdapter.ViewHolder> {

    public LicenseAdapter() {
        super(R.layout.item_license);
    }

    @Override
    protected void convert(ViewHolder helper, String item) {
        // The glide helper loads the address with the adapter's context.
        GlideImgManager.glideLoader(mContext, item, helper.iv_license);
    }

    public static class ViewHolder extends BaseViewHolder {
        ImageView iv_license;

        public ViewHolder(View view) {
            super(view);
            iv_license = view.findViewById(R.id.iv_license);
        }
    }
}
