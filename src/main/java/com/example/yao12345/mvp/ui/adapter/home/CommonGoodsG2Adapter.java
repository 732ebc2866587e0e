/*
 * Shows goods in two-column cells with the picture, name, specification and maker, and a price.
 * The price is the activity price when one is present, otherwise the original price. Tapping a
 * cell opens the goods detail screen for that product's id.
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
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.utils.ObjectUtils;

/**
 * 两列商品：图、名称、规格厂家、价格（有活动价时为活动价）；点击进入商品详情
 */
public class CommonGoodsG2Adapter extends BaseQuickAdapter<GoodsResponseModel, CommonGoodsG2Adapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public CommonGoodsG2Adapter() {
        super(R.layout.item_goods_g2);
        // The adapter listens to its own cell taps.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder helper, GoodsResponseModel item) {
        // All displayed fields come from the nested product info object of each response item.
        GoodsModel goods = item.getProduct_info();
        GlideImgManager.glideLoader(mContext, goods.getCover_img(), helper.iv_goods_pic);
        ViewSetTextUtils.setTextViewText(helper.tv_goods_title, goods.getProduct_name());
        // Specification and maker are kept apart by a single space.
        ViewSetTextUtils.setTextViewText(helper.tv_goods_specification, goods.getSpecifications(), " ", goods.getProduct_enterprise());
        // ObjectUtils.isNotEmpty picks the activity price when it is set; otherwise the original
        // price follows the currency symbol.
        ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, mContext.getString(R.string.rmb_symbol),
                ObjectUtils.isNotEmpty(goods.getActivity_price()) ? goods.getActivity_price() : goods.getOriginal_price());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the library's click listener and is used directly with getItem.
        GoodsDetailActivity.start(mContext, getItem(position).getProduct_info().getProduct_id());
    }

    public static class ViewHolder extends BaseViewHolder {
        private ImageView iv_goods_pic;
        private TextView tv_goods_title;
        private TextView tv_goods_specification;
        private TextView tv_goods_sales_price;

        public ViewHolder(View view) {
            super(view);
            iv_goods_pic = view.findViewById(R.id.iv_goods_pic);
            tv_goods_title = view.findViewById(R.id.tv_goods_title);
            tv_goods_specification = view.findViewById(R.id.tv_goods_specification);
            tv_goods_sales_price = view.findViewById(R.id.tv_goods_sales_price);
        }
    }
}
