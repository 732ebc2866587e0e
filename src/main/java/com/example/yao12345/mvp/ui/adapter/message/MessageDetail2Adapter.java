/*
 * Binds AdvertisementModel entries into item_message_detail2 rows with a picture, title, time,
 * content and an unread marker. The picture comes from the item's image through GlideImgManager,
 * or, when the caller has switched on useLocalPic, from the fixed ic_system_2 resource for every
 * row.
 */
package com.example.yao12345.mvp.ui.adapter.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.utils.ObjectUtils;

public class MessageDetail2Adapter extends BaseQuickAdapter<AdvertisementModel, MessageDetail2Adapter.ViewHolder> {
    /**
     * Defaults to false, so each row loads its own image. It is read on every bind, so a change
     * shows only on rows bound afterwards unless the caller refreshes the list.
     */
    private boolean useLocalPic = false;

    public MessageDetail2Adapter() {
        super(R.layout.item_message_detail2);
    }

    public void setUseLocalPic(boolean useLocalPic) {
        this.useLocalPic = useLocalPic;
    }

    @Override
    protected void convert(ViewHolder helper, AdvertisementModel item) {
        if (ObjectUtils.isNotEmpty(item)) {
            if (useLocalPic) {
                helper.iv_goods_pic.setImageResource(R.mipmap.ic_system_2);
            } else {
                GlideImgManager.glideLoader(mContext,
                        item.getImg(),
                        helper.iv_goods_pic);
            }
            ViewSetTextUtils.setTextViewText(helper.tv_title, item.getTitle());
            ViewSetTextUtils.setTextViewText(helper.tv_date, item.getTime());
            ViewSetTextUtils.setTextViewText(helper.tv_content, item.getContent());
            // Only the exact string "1" counts as read; null, "0" or any other value shows the
            // unread marker.
            if ("1".equals(item.getIs_read())) {//已读
                helper.iv_un_red.setVisibility(View.GONE);
            } else {
                helper.iv_un_red.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * The child views are looked up once per inflated row and then reused on each bind.
     */
    public static class ViewHolder extends BaseViewHolder {

        private ImageView iv_merchant_logo;
        private TextView tv_title;
        private TextView tv_date;
        private RadiusImageView iv_goods_pic;
        private ImageView iv_un_red;
        private TextView tv_content;
        private TextView tv_look_up;

        public ViewHolder(View view) {
            super(view);
            iv_merchant_logo = view.findViewById(R.id.iv_merchant_logo);
            tv_title = view.findViewById(R.id.tv_title);
            tv_date = view.findViewById(R.id.tv_date);
            iv_goods_pic = view.findViewById(R.id.iv_goods_pic);
            iv_un_red = view.findViewById(R.id.iv_un_red);
            tv_content = view.findViewById(R.id.tv_content);
            tv_look_up = view.findViewById(R.id.tv_look_up);
        }
    }

}
