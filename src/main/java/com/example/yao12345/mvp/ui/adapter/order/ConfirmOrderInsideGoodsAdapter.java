/*
 * Shows each GoodsModel's cover image, loaded through GlideImgManager, as a picture-only row with
 * no text.
 */
package com.example.yao12345.mvp.ui.adapter.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

/**
 * 订单确认：一个商家的商品图（横向）
 */
public class ConfirmOrderInsideGoodsAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    public ConfirmOrderInsideGoodsAdapter() {
        super(R.layout.item_confirm_order_inside_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        // The row's root view is cast directly to ImageView. item_confirm_order_inside_goods must
        // therefore have an ImageView as its root, or binding throws ClassCastException.
        GlideImgManager.glideLoader(mContext, item.getCover_img(), (ImageView) helper.itemView);
    }
}
