/*
 * Shows each goods line of an order as a row with image, prices, name, manufacturer, specification
 * and quantity. A tap on a row opens the goods detail screen for that product. The adapter
 * registers itself as its own item click listener, so the tapped position is looked up in its own
 * data to find the product id.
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

/**
 * Implementing OnItemClickListener lets the adapter handle its own row taps without the owning
 * screen wiring anything.
 */
public class OrderDetailInsideAdapter extends BaseQuickAdapter<GoodsModel, OrderDetailInsideAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener{

    boolean isShowqi = true;

    public void setShouqi(boolean isShowqi) {
        this.isShowqi = isShowqi;
    }

    public OrderDetailInsideAdapter() {
        super(R.layout.item_order_detail_inside);
        // Calling setOnItemClickListener again from outside would replace this self-registration
        // and drop the navigation to the detail screen.
        setOnItemClickListener(this);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(ViewHolder helper, GoodsModel item) {
        // When this check fails, nothing is rebound, so a recycled row keeps the views of whatever
        // it showed last.
        if (ObjectUtils.isNotEmpty(item)) {
            GlideImgManager.glideLoader(mContext, item.getCover_img(), helper.img_car_goods);
            // The main price view receives getOriginal_price, while the view named for the
            // original price receives getLast_price further down.
            ViewSetTextUtils.setTextViewText(helper.tv_car_goods_price, item.getOriginal_price());
            ViewSetTextUtils.setTextViewText(helper.tv_car_goods_name, item.getProduct_name());
            ViewSetTextUtils.setTextViewText(helper.tv_company, item.getProduct_enterprise());
            ViewSetTextUtils.setTextViewText(helper.tv_car_goods_spec, item.getSpecifications());
            ViewSetTextUtils.setTextViewText(helper.tv_car_goods_original_price, item.getLast_price());
            ViewSetTextUtils.setTextViewText(helper.tv_count, "数量x", item.buy_number);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Appending "" turns the product id into the String that start expects, whatever type the
        // getter returns. For example, id 58 becomes "58".
        GoodsDetailActivity.start(mContext, mData.get(position).getProduct_id() + "");
    }

    /**
     * All views are looked up once at creation, and convert fills only the image, the five text
     * fields and the count.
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

        public ViewHolder(View view) {
            super(view);
            img_car_goods = view.findViewById(R.id.img_car_goods);
            img_car_goods_tag1 = view.findViewById(R.id.img_car_goods_tag1);
            img_car_goods_tag2 = view.findViewById(R.id.img_car_goods_tag2);
            tv_car_goods_name = view.findViewById(R.id.tv_car_goods_name);
            tv_company = view.findViewById(R.id.tv_company);
            tv_car_goods_spec_text = view.findViewById(R.id.tv_car_goods_spec_text);
            tv_car_goods_spec = view.findViewById(R.id.tv_car_goods_spec);
            rl_shouhou = view.findViewById(R.id.rl_shouhou);
            tv_shouhou = view.findViewById(R.id.tv_shouhou);
            tv_car_goods_price_text = view.findViewById(R.id.tv_car_goods_price_text);
            tv_car_goods_price = view.findViewById(R.id.tv_car_goods_price);
            rl_car_goods_original_price = view.findViewById(R.id.rl_car_goods_original_price);
            tv_car_goods_original_price = view.findViewById(R.id.tv_car_goods_original_price);
            tv_count = view.findViewById(R.id.tv_count);
        }
    }

}
