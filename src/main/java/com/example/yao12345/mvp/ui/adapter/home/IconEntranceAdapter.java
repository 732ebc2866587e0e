/*
 * Shows an icon and a name per entry, loading the icon from its URL. Each cell's width is set on
 * every bind to the screen width divided by oneLineCount, so all cells in a row share it equally.
 * Its ViewHolder exposes public fields that other icon-and-name adapters reuse.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.welbetix.public_library.mvp.data.bean.IconEntranceModel;

/**
 * 图标入口：图标和名称，每行 oneLineCount 个（各占屏宽的一份）
 */
public class IconEntranceAdapter extends BaseQuickAdapter<IconEntranceModel, IconEntranceAdapter.ViewHolder> {

    /**
     * Cells per row. It must be at least 1, because 0 would make the width division throw
     * ArithmeticException.
     */
    private int oneLineCount = 1;

    public IconEntranceAdapter() {
        super(R.layout.item_icon_name);
    }

    public void setOneLineCount(int oneLineCount) {
        this.oneLineCount = oneLineCount;
    }

    @Override
    protected void convert(ViewHolder helper, IconEntranceModel item) {
        // Example: a screen 1080 pixels wide with 5 per line gives cells 216 pixels wide. The
        // width is applied on each bind, so a later setOneLineCount takes effect for rows bound
        // after it.
        helper.itemView.getLayoutParams().width = mContext.getResources().getDisplayMetrics().widthPixels / oneLineCount;
        GlideImgManager.glideLoader(mContext, item.getImage_url(), helper.iv_icon);
        ViewSetTextUtils.setTextViewText(helper.tv_name, item.getEntry_name());
    }

    public static class ViewHolder extends BaseViewHolder {
        /**
         * Public so the my-page order and tools adapters can fill the same layout.
         */
        public ImageView iv_icon;
        public TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            iv_icon = view.findViewById(R.id.iv_icon);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }
}
