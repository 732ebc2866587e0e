/*
 * Shows collected goods with the picture, name, specification and maker, and a price or an invalid
 * mark. Tapping a row opens goods detail by product id. tv_cancel is registered as a child click
 * for the list's listener to handle.
 */
package com.example.yao12345.mvp.ui.adapter.my;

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

/**
 * 我的收藏：商品行（失效商品标“已失效”），点行看商品，tv_cancel 取消收藏
 */
public class MyCollectAdapter extends BaseQuickAdapter<GoodsResponseModel, MyCollectAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public MyCollectAdapter() {
        super(R.layout.item_my_collect);
        // The adapter listens to its own row taps.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder helper, GoodsResponseModel item) {
        GoodsModel goods = item.getProduct_info();
        GlideImgManager.glideLoader(mContext, goods.getCover_img(), helper.iv_goods_pic);
        ViewSetTextUtils.setTextViewText(helper.tv_goods_name, goods.getProduct_name());
        ViewSetTextUtils.setTextViewText(helper.tv_goods_spec, goods.getSpecifications(), " ", goods.getProduct_enterprise());
        // An is_valid value of "0" replaces the price with the invalid text; any other value, null
        // included, shows the original price.
        if ("0".equals(goods.getIs_valid())) {
            ViewSetTextUtils.setTextViewText(helper.tv_goods_price, "已失效");
        } else {
            // This shows the original price and never the activity price.
            ViewSetTextUtils.setTextViewText(helper.tv_goods_price, mContext.getString(R.string.rmb_symbol), goods.getOriginal_price());
        }
        // Registered on every row, so invalid goods can be removed too.
        helper.addOnClickListener(R.id.tv_cancel);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Invalid goods still open their detail screen when tapped.
        GoodsDetailActivity.start(mContext, getItem(position).getProduct_info().getProduct_id());
    }

    public static class ViewHolder extends BaseViewHolder {
        private ImageView iv_goods_pic;
        private TextView tv_goods_name;
        private TextView tv_goods_spec;
        private TextView tv_goods_price;

        public ViewHolder(View view) {
            super(view);
            iv_goods_pic = view.findViewById(R.id.iv_goods_pic);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
            tv_goods_spec = view.findViewById(R.id.tv_goods_spec);
            tv_goods_price = view.findViewById(R.id.tv_goods_price);
        }
    }
}
