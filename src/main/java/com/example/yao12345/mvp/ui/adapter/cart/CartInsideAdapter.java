/*
 * Shows the goods rows of a shopping cart in a RecyclerView and sends every row action to a host
 * callback. setNewData replaces the backing list and redraws. onBindViewHolder lays each row out
 * as a valid or an invalid item. For valid items, the activity type picks the price and tag texts.
 * Quantity steps, typed counts, checking, delete and collect all go through the InterfaceSlide set
 * by setInterface. The adapter works out a proposed count and passes it on, and the count is
 * written back to the item only for a typed entry. A static flag in Constantss is shared with
 * other code while the count text is being set.
 */
package com.example.yao12345.mvp.ui.adapter.cart;

import android.content.Context;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.data_utils.Arith;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestRelativeLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.utils.Constantss;

import java.util.ArrayList;
import java.util.List;

public class CartInsideAdapter extends RecyclerView.Adapter<CartInsideAdapter.SlideViewHolder> {

    /**
     * The rows in display order. setNewData stores the caller's list reference as is, and the
     * delete handler removes from it directly, so a list passed in must be mutable or removal
     * throws UnsupportedOperationException.
     */
    private List<GoodsModel> mList = new ArrayList<>();
    /**
     * The context used for Glide image loads and for starting the goods detail screen.
     */
    Context mContext;
    /**
     * Must be called before any row control reaches a callback, because the handlers call
     * mInterfaceSlide without a null check.
     */
    public void setInterface(InterfaceSlide mInterfaceSlide) {
        this.mInterfaceSlide = mInterfaceSlide;
    }

    InterfaceSlide mInterfaceSlide;

    public CartInsideAdapter(Context context) {
        mContext = context;
    }

    /**
     * Accepts a raw List of GoodsModel. A null list becomes an empty one, so getItemCount returns
     * 0 instead of throwing, and every visible row is rebound.
     */
    public void setNewData(List list) {
        this.mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public SlideViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_inside, parent, false);
        return new SlideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SlideViewHolder slideViewHolder, final int position) {
        // Declared final so the click and key listeners below can read the bound item when they
        // fire.
        final GoodsModel item = mList.get(position);
        // Both branches set the visibility of the same views in opposite ways, because a recycled
        // holder may last have shown the other kind of row.
        if (item.isValid) {                    //有效商品
            slideViewHolder.llCarGoodsSpecAll.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(slideViewHolder.tvCarGoodsSpec, "" + item.getSpecifications());
            slideViewHolder.tvCarGoodsPriceText.setVisibility(View.VISIBLE);
            slideViewHolder.tvCarGoodsPrice.setVisibility(View.VISIBLE);
            slideViewHolder.tvCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
            slideViewHolder.imgCarGoodsTag.setVisibility(View.VISIBLE);
            slideViewHolder.ll_car_goods_tag.setVisibility(View.VISIBLE);

            // Comparing the literal to the value keeps a null activity type safe, and a null or
            // unknown type falls through to the no-activity branch.
            String activity_type = item.getActivity_type();
            if ("秒杀".equals(activity_type)) {             //秒杀
                ViewSetTextUtils.setTextViewText(slideViewHolder.tv_tag1, "秒杀");
                ViewSetTextUtils.setTextViewText(slideViewHolder.tv_tag2, "限购", item.getLimit_count() + "", "件");
                slideViewHolder.tvCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(slideViewHolder.tvCarGoodsPrice, item.getActivity_price());
                ViewSetTextUtils.setTextViewText(slideViewHolder.tvCarGoodsOriginalPrice, item.getOriginal_price());
            } else if ("特价".equals(activity_type)) {         //特价
                slideViewHolder.tvCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(slideViewHolder.tvCarGoodsPrice, item.getActivity_price());
                ViewSetTextUtils.setTextViewText(slideViewHolder.tvCarGoodsOriginalPrice, item.getOriginal_price());

                ViewSetTextUtils.setTextViewText(slideViewHolder.tv_tag1, "特价");
                ViewSetTextUtils.setTextViewText(slideViewHolder.tv_tag2, "限购" + item.getLimit_count() + "件");
            } else if ("一口价".equals(activity_type)) {         //一口价
                slideViewHolder.tvCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(slideViewHolder.tvCarGoodsPrice, item.getActivity_price());
                ViewSetTextUtils.setTextViewText(slideViewHolder.tvCarGoodsOriginalPrice, item.getOriginal_price());

                ViewSetTextUtils.setTextViewText(slideViewHolder.tv_tag1, "一口价");
                ViewSetTextUtils.setTextViewText(slideViewHolder.tv_tag2, "");
            } else if ("买赠".equals(activity_type)) {          //买赠
                ViewSetTextUtils.setTextViewText(slideViewHolder.tv_tag1, "买赠");
                // In this branch the price view shows the original price and the struck original
                // price is hidden.
                ViewSetTextUtils.setTextViewText(slideViewHolder.tv_tag2, "买", item.getActivity_buy_number(), "送", item.getActivity_give_number());
                slideViewHolder.tvCarGoodsOriginalPrice.setVisibility(View.GONE);
                ViewSetTextUtils.setTextViewText(slideViewHolder.tvCarGoodsPrice, item.getOriginal_price());
                ViewSetTextUtils.setTextViewText(slideViewHolder.tvCarGoodsOriginalPrice, item.getOriginal_price());
            } else {                  //没有活动
                // With no activity, the tag image and tag row are hidden, and only the original
                // price is shown as the price.
                slideViewHolder.imgCarGoodsTag.setVisibility(View.GONE);
                slideViewHolder.ll_car_goods_tag.setVisibility(View.GONE);
                slideViewHolder.tvCarGoodsOriginalPrice.setVisibility(View.GONE);
                ViewSetTextUtils.setTextViewText(slideViewHolder.tvCarGoodsPrice, item.getOriginal_price());
            }
            // Strike-through is added to the paint's flags. The flag is set even when the view is
            // hidden.
            slideViewHolder.tvCarGoodsOriginalPrice.getPaint().setFlags(slideViewHolder.tvCarGoodsOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // These hide the invalid-row marker and repick control that the invalid branch makes
            // visible.
            slideViewHolder.tvShixiao.setVisibility(View.GONE);
            slideViewHolder.rlRepick.setVisibility(View.GONE);
            slideViewHolder.tvCollect.setVisibility(View.VISIBLE);
            slideViewHolder.tvCompany.setText(item.getProduct_enterprise());

            // The image loads into the holder's view. Glide ties the load to mContext's lifecycle.
            Glide.with(mContext).load(item.getCover_img()).into(slideViewHolder.imgCarGoods);
            slideViewHolder.llCarGoodsCount.setVisibility(View.VISIBLE);
            slideViewHolder.addOnClickListener(R.id.tv_car_goods_count_reduce);
            slideViewHolder.addOnClickListener(R.id.tv_car_goods_count_add);

            // suppress change listeners while the count is set programmatically
            Constantss.listenForChanges = false;
            // This write must stay between the two flag assignments, so the flag is restored to
            // true only after the text is in place.
            ViewSetTextUtils.setTextViewText(slideViewHolder.tvCarGoodsCount, "" + item.getCar_number());
            Constantss.listenForChanges = true;

            slideViewHolder.tvCollect.setVisibility(View.VISIBLE);
            slideViewHolder.cb_goods.setClickable(true);
            slideViewHolder.llCarGoodsCount.setVisibility(View.VISIBLE);
            //点击商品信息，跳转到商品详情
            slideViewHolder.imgCarGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the image or the name opens the detail screen for the bound item's
                    // product id.
                    GoodsDetailActivity.start(mContext, item.getProduct_id());
                }
            });
            //点击商品信息，跳转到商品详情
            slideViewHolder.tvCarGoodsName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.start(mContext, item.getProduct_id());
                }
            });
        } else {        //失效商品
            // Price, count and collect views are made INVISIBLE, so they keep their layout space.
            // The spec block is GONE and frees its space.
            slideViewHolder.llCarGoodsSpecAll.setVisibility(View.GONE);
            slideViewHolder.tvShixiao.setVisibility(View.VISIBLE);
            slideViewHolder.rlRepick.setVisibility(View.VISIBLE);
            slideViewHolder.tvCarGoodsPriceText.setVisibility(View.INVISIBLE);
            slideViewHolder.tvCarGoodsPrice.setVisibility(View.INVISIBLE);
            slideViewHolder.tvCarGoodsOriginalPrice.setVisibility(View.INVISIBLE);
            slideViewHolder.llCarGoodsCount.setVisibility(View.INVISIBLE);
                  slideViewHolder.tvCollect.setVisibility(View.INVISIBLE);
            // Registers the repick view as a child click target through BaseViewHolder.
            slideViewHolder.addOnClickListener(R.id.rl_repick);
            // Invalid items cannot be checked from the row, and show unchecked.
            slideViewHolder.cb_goods.setClickable(false);
            slideViewHolder.cb_goods.setChecked(false);
            slideViewHolder.tvCollect.setVisibility(View.INVISIBLE);
            slideViewHolder.tvCompany.setText(item.getProduct_enterprise());
            slideViewHolder.llCarGoodsCount.setVisibility(View.INVISIBLE);
            // Invalid rows still show the company and cover image, loaded as for valid rows.
            Glide.with(mContext).load(item.getCover_img()).into(slideViewHolder.imgCarGoods);
        }


        // These listeners are set on every bind of both kinds of row, replacing the ones from the
        // previous bind.
        slideViewHolder.tvCarGoodsCountReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the item's car number, which must be a decimal integer string or parseInt
                // throws. Counts of 1 or less are refused.
                if (Integer.parseInt(item.getCar_number()) <= 1) {
                    ToastUtil.show("宝贝数量不能再减少了", 1000);
                    return;
                }
                // This also blocks a step that would land on zero or below. For example, car number
                // "10" with each_increment "10" gives 0 and is refused, while "20" and "10" send
                // "10".
                if (Arith.sub(item.getCar_number(), item.getEach_increment()).intValue() <= 0) {
                    ToastUtil.show("宝贝数量不能再减少了", 1000);
                    return;
                }
                // Sends the current count, the item's index found in mList at tap time, and the
                // proposed count. The item is not changed here, so the field keeps its old text
                // until the row is bound again.
                mInterfaceSlide.add_reduce(item.getCar_number(), mList.indexOf(item), Arith.sub(item.getCar_number(), item.getEach_increment()).intValue() + "");
            }
        });

        // Plus step, bounded by the item's stock field, which must parse as an integer.
        slideViewHolder.tvCarGoodsCountAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count cannot be raised past stock. Otherwise one increment is added, so "10"
                // plus "5" sends "15".
                if (Arith.add(item.getCar_number(), item.getEach_increment()).intValue() > Integer.parseInt(item.stock)) {
                    // A step that would pass stock is dropped with no message, unlike the reduce
                    // guards.
                    return;
                }
                // Same call shape as the reduce handler. For example, with car number "10",
                // increment "5" and stock "12", 15 is over 12 and nothing is sent.
                mInterfaceSlide.add_reduce(item.getCar_number(), mList.indexOf(item), Arith.add(item.getCar_number(), item.getEach_increment()).intValue() + "");
            }
        });

        // Lets the user type a count and confirm it with the Enter key.
        slideViewHolder.tvCarGoodsCount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // One press sends one request: the key-up is passed over. An empty field sends
                // nothing and keeps the count.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN
                        && slideViewHolder.tvCarGoodsCount.getText().length() > 0) {
                    // The first argument is still the count before the edit, and the typed text
                    // goes on as the new count. Setting it on the item afterwards means the next
                    // step starts from the typed value.
                    mInterfaceSlide.add_reduce(item.getCar_number(), mList.indexOf(item), slideViewHolder.tvCarGoodsCount.getText().toString());
                    item.setCar_number(slideViewHolder.tvCarGoodsCount.getText().toString());
                }
                // Returning false leaves the key event to the EditText's own handling as well.
                return false;
            }
        });

        // The name is set for both valid and invalid rows.
        ViewSetTextUtils.setTextViewText(slideViewHolder.tvCarGoodsName, "" + item.getProduct_name());
        // Only valid rows take their checked state from the item and get a click handler. Invalid
        // rows were forced unchecked above.
        if (item.isValid) {
            slideViewHolder.cb_goods.setChecked(item.isSelectGood);
            slideViewHolder.cb_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs, the click has already toggled the box, so
                    // isChecked is the new state.
                    item.isSelectGood = slideViewHolder.cb_goods.isChecked();
                    // Position is the value captured at bind time. The full notify then rebinds
                    // every row, so any state changed through select is redrawn.
                    mInterfaceSlide.select(position);
                    notifyDataSetChanged();
                }
            });
        }

        // The delete and collect listeners are attached only on the first bind of a holder. Later
        // binds of the same holder keep them, so they act on the row's position when tapped.
        if (!slideViewHolder.mDeleteTv.hasOnClickListeners()) {
            slideViewHolder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback receives the position while the item is still in mList. The
                    // item is then removed and the removal is reported, so RecyclerView animates
                    // it out.
                    mInterfaceSlide.delete(slideViewHolder.getAdapterPosition());
                    mList.remove(slideViewHolder.getAdapterPosition());
                    notifyItemRemoved(slideViewHolder.getAdapterPosition());
                }
            });
            slideViewHolder.mCollectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the holder's current adapter position, not the bind-time position.
                    mInterfaceSlide.collect(slideViewHolder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Matches mList, which setNewData keeps non-null.
        return mList.size();
    }

    /**
     * Looks each row view up once, in the constructor, so binds only set values and listeners.
     */
    public class SlideViewHolder extends BaseViewHolder {

        /**
         * cl_car_goods_img
         */
        private ConstraintLayout clCarGoodsImg;
        private CheckBox cb_goods;
        private ImageView imgCarGoods;
        /**
         * img_car_goods_tag
         */
        private ImageView imgCarGoodsTag;
        private TextView tvCarGoodsName;
        private TextView tvCompany;
        /**
         * ll_car_goods_spec_all
         */
        private LinearLayout llCarGoodsSpecAll;
        private TextView tvCarGoodsSpecText;
        /**
         * ll_car_goods_spec
         */
        private LinearLayout llCarGoodsSpec;
        private TextView tvCarGoodsSpec;
        /**
         * tv_car_goods_price_text
         */
        private TextView tvCarGoodsPriceText;
        /**
         * tv_car_goods_price
         */
        private TextView tvCarGoodsPrice;
        /**
         * tv_car_goods_original_price
         */
        private TextView tvCarGoodsOriginalPrice;
        private TextView tvShixiao;
        /**
         * rl_repick
         */
        private NestRelativeLayout rlRepick;
        private LinearLayout llCarGoodsCount;
        private TextView tvCarGoodsCountReduce;
        private EditText tvCarGoodsCount;
        private TextView tvCarGoodsCountAdd;
        private TextView tvCollect;
        private TextView tvDelete;


        /**
         * mDeleteTv and tvDelete are found by the same id, and so are mCollectTv and tvCollect, so
         * each pair refers to one view.
         */
        private TextView mDeleteTv;
        private TextView mCollectTv;
        private LinearLayout ll_car_goods_tag;
        private TextView tv_tag1, tv_tag2;

        /**
         * Private, but callable from onCreateViewHolder because the outer class can reach an inner
         * class's private members.
         */
        private SlideViewHolder(View view) {
            super(view);
            this.mDeleteTv = view.findViewById(R.id.tv_delete);
            this.mCollectTv = view.findViewById(R.id.tv_collect);
            this.cb_goods = view.findViewById(R.id.cb_goods);
            this.clCarGoodsImg = view.findViewById(R.id.cl_car_goods_img);
            this.imgCarGoods = view.findViewById(R.id.img_car_goods);
            this.imgCarGoodsTag = view.findViewById(R.id.img_car_goods_tag);
            this.tvCarGoodsName = view.findViewById(R.id.tv_car_goods_name);
            this.tvCompany = view.findViewById(R.id.tv_company);
            this.llCarGoodsSpecAll = view.findViewById(R.id.ll_car_goods_spec_all);
            this.tvCarGoodsSpecText = view.findViewById(R.id.tv_car_goods_spec_text);
            this.llCarGoodsSpec = view.findViewById(R.id.ll_car_goods_spec);
            this.tvCarGoodsSpec = view.findViewById(R.id.tv_car_goods_spec);
            this.tvCarGoodsPriceText = view.findViewById(R.id.tv_car_goods_price_text);
            this.tvCarGoodsPrice = view.findViewById(R.id.tv_car_goods_price);
            this.tvCarGoodsOriginalPrice = view.findViewById(R.id.tv_car_goods_original_price);
            this.tvShixiao = view.findViewById(R.id.tv_shixiao);
            this.rlRepick = view.findViewById(R.id.rl_repick);
            this.llCarGoodsCount = view.findViewById(R.id.ll_car_goods_count);
            this.tvCarGoodsCountReduce = view.findViewById(R.id.tv_car_goods_count_reduce);
            this.tvCarGoodsCount = view.findViewById(R.id.tv_car_goods_count);
            this.tvCarGoodsCountAdd = view.findViewById(R.id.tv_car_goods_count_add);
            this.tvCollect = view.findViewById(R.id.tv_collect);
            this.tvDelete = view.findViewById(R.id.tv_delete);
            ll_car_goods_tag = view.findViewById(R.id.ll_car_goods_tag);
            tv_tag1 = view.findViewById(R.id.tv_tag1);
            tv_tag2 = view.findViewById(R.id.tv_tag2);
        }
    }
    /**
     * Callbacks the host implements to act on row actions. In add_reduce, number is the current
     * count, position the list index and add_reduce the proposed count, all as the adapter
     * computes them.
     */
    interface InterfaceSlide {
        public void add_reduce(String number, int position, String add_reduce);

        public void collect(int position);

        public void delete(int position);

        public void select(int position);

    }
}
