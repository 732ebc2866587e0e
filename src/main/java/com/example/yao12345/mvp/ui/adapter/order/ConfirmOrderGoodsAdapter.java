/*
 * Fills each goods row of the order confirmation list: image, name, maker, spec, count, promotion
 * tags and the price pair. convert first resets visibility on the recycled row, then picks tags
 * and prices by activity type. A second pass, keyed on an empty activity type, then sets the price
 * and the original-price row once more, so that pass decides what finally shows. The ViewHolder
 * caches the row's views once, and row taps go to a handler that does nothing.
 */
package com.example.yao12345.mvp.ui.adapter.order;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.mvplibrary.view.layout.NestRelativeLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

/**
 * 订单确认 的适配器   商品列表
 */
public class ConfirmOrderGoodsAdapter extends BaseQuickAdapter<GoodsModel, ConfirmOrderGoodsAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Inflates item_confirm_order_goods for every row and registers the adapter as its own item
     * click listener.
     */
    public ConfirmOrderGoodsAdapter() {
        super(R.layout.item_confirm_order_goods);
        setOnItemClickListener(this);
    }

    /**
     * The steps run in a fixed order, and later steps overwrite earlier ones on the same views:
     * reset, branch by type, strike-through, the final price pass, then count, name, maker and
     * image.
     */
    @Override
    protected void convert(ViewHolder holder, GoodsModel carGoodsModel) {
        // The spec block, tag image and tag bar are made visible up front because holders are
        // recycled. The plain-goods branch below hides the tag image and bar again.
        holder.llCarGoodsSpecAll.setVisibility(View.VISIBLE);
        ViewSetTextUtils.setTextViewText(holder.tvCarGoodsSpec, carGoodsModel.getSpecifications() + "");
        holder.imgCarGoodsTag.setVisibility(View.VISIBLE);
        holder.llCarGoodsTag.setVisibility(View.VISIBLE);
        // The type is compared by calling equals on the string literals, so a null type falls
        // through to the plain-goods branch without an error at this point.
        String activity_type = carGoodsModel.getActivity_type();
        // The activity type picks the tags and the price. For 秒杀 and 特价, tag 2 shows the purchase
        // limit; a limit_count of 5 gives the pieces "限购", "5", "件". 一口价 empties tag 2. For 买赠,
        // tag 2 shows the buy and give numbers, for example "买", "2", "送", "1". Each of these
        // types shows the activity price next to the original price.
        if ("秒杀".equals(activity_type)) {
            ViewSetTextUtils.setTextViewText(holder.tvTag1, "秒杀");
            ViewSetTextUtils.setTextViewText(holder.tvTag2, "限购", carGoodsModel.getLimit_count() + "", "件");
            holder.tvCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(holder.tvCarGoodsPrice, carGoodsModel.getActivity_price());
            ViewSetTextUtils.setTextViewText(holder.tvCarGoodsOriginalPrice, carGoodsModel.getOriginal_price());
        } else if ("特价".equals(activity_type)) {
            holder.tvCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(holder.tvCarGoodsPrice, carGoodsModel.getActivity_price());
            ViewSetTextUtils.setTextViewText(holder.tvCarGoodsOriginalPrice, carGoodsModel.getOriginal_price());
            ViewSetTextUtils.setTextViewText(holder.tvTag1, "特价");
            ViewSetTextUtils.setTextViewText(holder.tvTag2, "限购", carGoodsModel.getLimit_count() + "", "件");
        } else if ("一口价".equals(activity_type)) {
            holder.tvCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(holder.tvCarGoodsPrice, carGoodsModel.getActivity_price());
            ViewSetTextUtils.setTextViewText(holder.tvCarGoodsOriginalPrice, carGoodsModel.getOriginal_price());
            ViewSetTextUtils.setTextViewText(holder.tvTag1, "一口价");
            ViewSetTextUtils.setTextViewText(holder.tvTag2, "");
        } else if ("买赠".equals(activity_type)) {
            ViewSetTextUtils.setTextViewText(holder.tvTag1, "买赠");
            ViewSetTextUtils.setTextViewText(holder.tvTag2, "买", carGoodsModel.getActivity_buy_number(), "送", carGoodsModel.getActivity_give_number());
            holder.tvCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(holder.tvCarGoodsPrice, carGoodsModel.getActivity_price());
            ViewSetTextUtils.setTextViewText(holder.tvCarGoodsOriginalPrice, carGoodsModel.getOriginal_price());
        } else {
            //普通商品
            holder.imgCarGoodsTag.setVisibility(View.GONE);
            holder.llCarGoodsTag.setVisibility(View.GONE);
            holder.tvCarGoodsOriginalPrice.setVisibility(View.GONE);
            // A type matching none of the four starts out as plain goods, showing the original
            // price alone. A non-empty unmatched type is then changed by the second pass below,
            // which writes the activity price and shows the original-price row.
            ViewSetTextUtils.setTextViewText(holder.tvCarGoodsPrice, carGoodsModel.getOriginal_price());
        }
        // Strike-through is added to the text paint's flags.
        holder.tvCarGoodsOriginalPrice.getPaint().setFlags(holder.tvCarGoodsOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //普通商品
        if (carGoodsModel.getActivity_type().equals("")) {
            // Appending "" turns the value into text; under Java string concatenation a null value
            // becomes the text "null".
            ViewSetTextUtils.setTextViewText(holder.tvCarGoodsPrice, carGoodsModel.getOriginal_price() + "");
            holder.rlCarGoodsOriginalPrice.setVisibility(View.GONE);
        } else {
            ViewSetTextUtils.setTextViewText(holder.tvCarGoodsPrice, carGoodsModel.getActivity_price() + "");
            holder.rlCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(holder.tvCarGoodsOriginalPrice, carGoodsModel.getOriginal_price() + "");
            // Sets the same strike-through flag as above; with OR this changes nothing when the
            // flag is already set.
            holder.tvCarGoodsOriginalPrice.getPaint().setFlags(holder.tvCarGoodsOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The count is joined before the call, so a buy_number of 2 gives the single text "数量x2".
        // The after-sale adapter passes the label and number as separate pieces instead.
        ViewSetTextUtils.setTextViewText(holder.tvCount, "数量x" + carGoodsModel.buy_number);
        ViewSetTextUtils.setTextViewText(holder.tvCarGoodsName, carGoodsModel.getProduct_name() + "");
        ViewSetTextUtils.setTextViewText(holder.tvCompany, carGoodsModel.getProduct_enterprise() + "");
        // Glide loads into the recycled ImageView, replacing whatever image the previous bind put
        // there.
        Glide.with(mContext).load(carGoodsModel.getCover_img()).into(holder.imgCarGoods);
    }

    /**
     * Row taps arrive here because of the constructor's registration, and they cause no action.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Looks up each row view once at creation by its id, so convert sets values without searching
     * the view tree on every bind.
     */
    public static class ViewHolder extends BaseViewHolder {

        private ConstraintLayout clCarGoodsImg;
        private ImageView imgCarGoods;
        private ImageView imgCarGoodsTag;
        private LinearLayout llCarGoodsTag;
        private TextView tvTag1;
        private TextView tvTag2;
        private TextView tvCarGoodsName;
        private TextView tvCompany;
        private LinearLayout llCarGoodsSpecAll;
        private TextView tvCount;
        private TextView tvCarGoodsSpecText;
        private LinearLayout llCarGoodsSpec;
        private TextView tvCarGoodsSpec;
        private TextView tvCarGoodsPriceText;
        private TextView tvCarGoodsPrice;
        private NestLinearLayout rlCarGoodsOriginalPrice;
        private TextView tvCarGoodsOriginalPrice;
        //重新选择
        private NestRelativeLayout rlRepick;

        public ViewHolder(View itemView) {
            super(itemView);
            clCarGoodsImg = itemView.findViewById(R.id.cl_car_goods_img);
            imgCarGoods = itemView.findViewById(R.id.img_car_goods);
            imgCarGoodsTag = itemView.findViewById(R.id.img_car_goods_tag);
            llCarGoodsTag = itemView.findViewById(R.id.ll_car_goods_tag);
            tvTag1 = itemView.findViewById(R.id.tv_tag1);
            tvTag2 = itemView.findViewById(R.id.tv_tag2);
            tvCarGoodsName = itemView.findViewById(R.id.tv_car_goods_name);
            tvCompany = itemView.findViewById(R.id.tv_company);
            llCarGoodsSpecAll = itemView.findViewById(R.id.ll_car_goods_spec_all);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvCarGoodsSpecText = itemView.findViewById(R.id.tv_car_goods_spec_text);
            llCarGoodsSpec = itemView.findViewById(R.id.ll_car_goods_spec);
            tvCarGoodsSpec = itemView.findViewById(R.id.tv_car_goods_spec);
            tvCarGoodsPriceText = itemView.findViewById(R.id.tv_car_goods_price_text);
            tvCarGoodsPrice = itemView.findViewById(R.id.tv_car_goods_price);
            rlCarGoodsOriginalPrice = itemView.findViewById(R.id.rl_car_goods_original_price);
            tvCarGoodsOriginalPrice = itemView.findViewById(R.id.tv_car_goods_original_price);
            rlRepick = itemView.findViewById(R.id.rl_repick);
        }
    }
}
