/*
 * Binds AdvertisementModel entries into item_message_detail1 rows: the entry's image is loaded
 * through GlideImgManager into the background view, and its content is set as text.
 */
package com.example.yao12345.mvp.ui.adapter.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;

public class MessageDetail1Adapter extends BaseQuickAdapter<AdvertisementModel, MessageDetail1Adapter.ViewHolder> {


    public MessageDetail1Adapter() {
        super(R.layout.item_message_detail1);
    }

    @Override
    protected void convert(ViewHolder helper, AdvertisementModel item) {
        // A null item skips binding, so a recycled row keeps its earlier image and text.
        if (null != item) {
            GlideImgManager.glideLoader(mContext, item.getImg(),
                    helper.iv_bg);
            ViewSetTextUtils.setTextViewText(helper.tv_content, item.getContent());
        }
    }

    /**
     * Both views are found once per inflated row; the holder must stay public static for
     * BaseQuickAdapter to build it.
     */
    public static class ViewHolder extends BaseViewHolder {
        private ImageView iv_bg;
        private TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            iv_bg = view.findViewById(R.id.iv_bg);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }
}
