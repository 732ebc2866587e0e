/*
 * Binds goods rows and opens the goods detail screen when a row is tapped. convert reads the
 * nested GoodsModel from each GoodsResponseModel and fills the image, names, sales count,
 * specification and prices. It then switches on the product's activity type: a known promotion
 * shows the activity block with a tag and a purchase-limit text, buy-and-gift swaps that text for
 * buy/give counts, and any other type hides the block and shows the unit tag instead. The
 * constructor registers the adapter as its own item-click listener, so callers need no click
 * setup.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.yao12345.mvp.utils.ViewUtil;

public class MerchantGoodsRightAdapter extends BaseQuickAdapter<GoodsResponseModel, MerchantGoodsRightAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public MerchantGoodsRightAdapter(int layoutResId) {
        super(layoutResId);
        // Registering here means a click on any row reaches onItemClick below.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder helper, GoodsResponseModel item) {
        if (ObjectUtils.isNotEmpty(item)) {
            GoodsModel product_info = item.getProduct_info();
            // Without product_info the row is not touched and keeps a recycled view's earlier
            // content.
            if (ObjectUtils.isNotEmpty(product_info)) {
                GlideImgManager.glideLoader(mContext, product_info.getCover_img(), helper.iv_goods_pic);
                ViewSetTextUtils.setTextViewText(helper.tv_goods_title, product_info.getProduct_name());
                ViewSetTextUtils.setTextViewText(helper.tv_merchant_name, product_info.getProduct_enterprise());
                // For a unit of 盒 this gives "/盒", or "起/盒" when is_show_qi_word is the string
                // "1". The tag is only visible in the final else branch below.
                String salesTag = "/" + product_info.getUnit();
                if ("1".equals(product_info.getIs_show_qi_word())) {
                    salesTag = "起" + salesTag;
                }
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_tag, salesTag);
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_num, "已售:", product_info.getSold_number(), "件");
                ViewSetTextUtils.setTextViewText(helper.tv_goods_specification, "规格：", product_info.getSpecifications());
                // Reads the same GoodsModel that product_info already holds.
                String type = item.getProduct_info().getActivity_type();
                // The following steps set the promotion layout as the default: struck-through
                // original price, activity price, limit text, activity block shown and unit tag
                // hidden. The branches below override only what differs, and each bind resets
                // every one of these views, so recycled rows carry no stale state.
                ViewSetTextUtils.setTextViewText(helper.tv_goods_origin_price, mContext.getString(R.string.rmb_symbol), product_info.getOriginal_price());
                ViewUtil.addStrikeLine(helper.tv_goods_origin_price);
                helper.tv_goods_origin_price.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, product_info.getActivity_price());
                ViewSetTextUtils.setTextViewText(helper.tv_activity_value, "限购", product_info.getLimit_count(), "件");
                helper.ll_activity.setVisibility(View.VISIBLE);
                helper.tv_goods_sales_tag.setVisibility(View.GONE);
                // type is compared with fixed labels for flash sale, special price, fixed price
                // and buy-and-gift; any other spelling falls to the final else.
                if ("秒杀".equals(type)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "秒杀");
                } else if ("特价".equals(type)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "特价");
                } else if ("一口价".equals(type)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "一口价");
                } else if ("买赠".equals(type)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "买赠");
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_value, "买", product_info.getActivity_buy_number(), "送", product_info.getActivity_give_number());
                    ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, product_info.getOriginal_price());
                    helper.tv_goods_origin_price.setVisibility(View.GONE);
                } else {
                    helper.tv_goods_sales_tag.setVisibility(View.VISIBLE);
                    helper.ll_activity.setVisibility(View.GONE);
                    helper.tv_goods_origin_price.setVisibility(View.GONE);
                    ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, product_info.getOriginal_price());
                }
                // The label is set for every row that has product info, whatever the activity
                // type.
                ViewSetTextUtils.setTextViewText(helper.tv_tips, product_info.getProduct_label());
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is resolved through adapter.getItem at click time, so the product id comes from
        // the data the adapter holds then.
        GoodsResponseModel model = (GoodsResponseModel) adapter.getItem(position);
        GoodsDetailActivity.start(mContext, model.getProduct_info().getProduct_id());
    }

    /**
     * Built by BaseQuickAdapter from the generic type; each child view is looked up once per
     * inflated row and reused on every bind.
     */
    public static class ViewHolder extends BaseViewHolder {
        private ImageView iv_goods_pic;
        private TextView tv_goods_title;
        private TextView tv_merchant_name;
        private TextView tv_tips;
        private TextView tv_goods_origin_price;//商品的原价
        private TextView tv_goods_sales_price;//商品的销售价格
        private TextView tv_goods_specification;//商品规格
        private TextView tv_goods_sales_num;  //已售多少件
        private TextView tv_goods_sales_tag;   //起/斤

        private LinearLayout ll_activity;  //活动
        private TextView tv_activity_tag;  //秒杀/特价/一口价/买赠
        private TextView tv_activity_value;  //买2件送1件

        public ViewHolder(View view) {
            super(view);
            iv_goods_pic = view.findViewById(R.id.iv_goods_pic);
            ll_activity = view.findViewById(R.id.ll_activity);
            tv_activity_tag = view.findViewById(R.id.tv_activity_tag);
            tv_activity_value = view.findViewById(R.id.tv_activity_value);

            tv_goods_title = view.findViewById(R.id.tv_goods_title);
            tv_goods_sales_tag = view.findViewById(R.id.tv_goods_sales_tag);
            tv_goods_specification = view.findViewById(R.id.tv_goods_specification);
            tv_goods_sales_price = view.findViewById(R.id.tv_goods_sales_price);
            tv_goods_origin_price = view.findViewById(R.id.tv_goods_origin_price);
            tv_tips = view.findViewById(R.id.tv_tips);
            tv_goods_sales_num = view.findViewById(R.id.tv_goods_sales_num);
            tv_merchant_name = view.findViewById(R.id.tv_merchant_name);
        }
    }

}
