/*
 * Binds each goods line of an order or after-sale detail into a list row, and opens the goods
 * detail screen when a row is tapped. The adapter inflates one fixed row layout. The ViewHolder
 * looks up that row's views once, and convert fills them from a GoodsModel on each bind. The click
 * path reads the tapped model from the adapter's data list by position, so that list and the shown
 * rows must stay in step.
 */
package com.example.yao12345.mvp.ui.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.mvplibrary.view.layout.NestRelativeLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.utils.ObjectUtils;

//订单详情 选择的药货品信息  售后订单详情 商品信息
public class AfterSaleDetailInsideAdapter extends BaseQuickAdapter<GoodsModel, AfterSaleDetailInsideAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    boolean isShowqi = true;

    /**
     * Every row uses item_order_detail_inside. The adapter registers itself as the item click
     * listener so that row taps reach onItemClick below.
     */
    public AfterSaleDetailInsideAdapter() {
        super(R.layout.item_order_detail_inside);
        setOnItemClickListener(this);
    }

    /**
     * Stores the flag in isShowqi, which starts as true. No rows are re-bound by this call.
     */
    public void setShouqi(boolean isShowqi) {
        this.isShowqi = isShowqi;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * An empty model, as judged by ObjectUtils.isNotEmpty, leaves the recycled row with whatever
     * the last bind wrote. The original-price row is hidden on every bind, so the last_price text
     * set below is filled in but not shown.
     */
    @Override
    protected void convert(ViewHolder holder, GoodsModel carGoodsModel) {
        if (ObjectUtils.isNotEmpty(carGoodsModel)) {
            GlideImgManager.glideLoader(mContext, carGoodsModel.getCover_img(), holder.img_car_goods);
            holder.rl_car_goods_original_price.setVisibility(View.GONE);
            ViewSetTextUtils.setTextViewText(holder.tv_car_goods_price, carGoodsModel.sys_price + "");
            ViewSetTextUtils.setTextViewText(holder.tv_car_goods_name, carGoodsModel.getProduct_name());
            ViewSetTextUtils.setTextViewText(holder.tv_company, carGoodsModel.getProduct_enterprise());

            ViewSetTextUtils.setTextViewText(holder.tv_car_goods_spec, carGoodsModel.getSpecifications());
            ViewSetTextUtils.setTextViewText(holder.tv_car_goods_original_price, carGoodsModel.getLast_price());
            // The label and return_number are passed as separate pieces, so a return_number of 3
            // gives the pieces "数量x" and "3".
            ViewSetTextUtils.setTextViewText(holder.tv_count, "数量x", carGoodsModel.return_number + "");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes mData directly. Appending "" turns the product id into a string
        // before it is passed to GoodsDetailActivity.start.
        GoodsDetailActivity.start(mContext, mData.get(position).getProduct_id() + "");
    }

    /**
     * Each view is found once when the holder is created, so convert only sets values. The fields
     * are private but still reachable from the adapter, because it is the enclosing class.
     */
    public static class ViewHolder extends BaseViewHolder {

        private ImageView img_car_goods;
        private ImageView img_car_goods_tag1;
        private ImageView img_car_goods_tag2;
        private TextView tv_car_goods_name;

        private TextView tv_company;
        private TextView tv_car_goods_spec_text;
        private TextView tv_car_goods_spec;
        private NestRelativeLayout rl_shouhou;
        private TextView tv_shouhou;
        private TextView tv_car_goods_price_text;
        private TextView tv_car_goods_price;
        private NestLinearLayout rl_car_goods_original_price;
        private TextView tv_car_goods_original_price;
        private TextView tv_count;

        public ViewHolder(View itemView) {
            super(itemView);
            img_car_goods = itemView.findViewById(R.id.img_car_goods);
            img_car_goods_tag1 = itemView.findViewById(R.id.img_car_goods_tag1);
            img_car_goods_tag2 = itemView.findViewById(R.id.img_car_goods_tag2);
            tv_car_goods_name = itemView.findViewById(R.id.tv_car_goods_name);

            tv_company = itemView.findViewById(R.id.tv_company);
            tv_car_goods_spec_text = itemView.findViewById(R.id.tv_car_goods_spec_text);
            tv_car_goods_spec = itemView.findViewById(R.id.tv_car_goods_spec);
            rl_shouhou = itemView.findViewById(R.id.rl_shouhou);
            tv_shouhou = itemView.findViewById(R.id.tv_shouhou);

            tv_car_goods_price_text = itemView.findViewById(R.id.tv_car_goods_price_text);
            tv_car_goods_price = itemView.findViewById(R.id.tv_car_goods_price);
            rl_car_goods_original_price = itemView.findViewById(R.id.rl_car_goods_original_price);
            tv_car_goods_original_price = itemView.findViewById(R.id.tv_car_goods_original_price);
            tv_count = itemView.findViewById(R.id.tv_count);
        }
    }
}
