/*
 * Binds one row per company product group on an order-confirmation list. Each row shows the store
 * name, a coupon status counted from the group's coupon list and a horizontal nested list of the
 * group's products, fed through an inner adapter owned by the holder. It also shows a breakdown of
 * reductions, where each breakdown row is hidden when its total is empty or exactly "0.00", and
 * shipping wording chosen by a province flag and by whether the delivery cost is "0.00". The row
 * ends with a remark box whose edits are written straight back into the bound model. Taps on the
 * goods strip and the store header are reported as child clicks to whatever listener the owning
 * screen registers.
 */
package com.example.yao12345.mvp.ui.adapter.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;

/**
 * Items are ConfirmOrderModel.Company_product_list objects, one per company, and each item's
 * product list becomes the data of that row's inner adapter.
 */
public class ConfirmOrderOuterAdapter extends BaseQuickAdapter<ConfirmOrderModel.Company_product_list, ConfirmOrderOuterAdapter.ViewHolder> {

    /**
     * Starts with no data, so nothing is bound until the owner hands over a list of company
     * groups.
     */
    public ConfirmOrderOuterAdapter() {
        super(R.layout.item_confirm_order_merchant_goods_package, null);
    }

    @Override
    protected void convert(ViewHolder helper, ConfirmOrderModel.Company_product_list item) {

        // A new horizontal manager is set on every bind, replacing whatever manager the recycled
        // holder had for its previous row.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        helper.rvConfirmOrderGoods.setLayoutManager(mLinearLayoutManager);

        // Both counters come from one pass over the coupon list, so that list must be non-null.
        // For example, coupons with can_choose 1, 1, 0 and choose_status 0, 1, 0 give
        // count_usefull 2 and count_already 1.
        int count_usefull = 0;
        int count_already = 0;
        for(CouponModel couponModel : item.getCoupons_list()){
            if(couponModel.can_choose == 1){
                count_usefull++;
            }
            if(couponModel.choose_status == 1){
                count_already++;
            }
        }

        // A chosen coupon takes precedence. With the counts above the label reads "已选1张券", and
        // only when none is chosen does it fall back to "2张券可用".
        if(count_already > 0){
            ViewSetTextUtils.setTextViewText(helper.tvCouponState,"已选"+count_already+"张券");
        }else{
            ViewSetTextUtils.setTextViewText(helper.tvCouponState,count_usefull+"张券可用");
        }


        // The holder's own inner adapter is reattached and its items are replaced, so a recycled
        // row never keeps the previous group's products.
        helper.rvConfirmOrderGoods.setAdapter(helper.mConfirmOrderInsideGoodsAdapter);
        helper.mConfirmOrderInsideGoodsAdapter.setNewData(item.getProduct_list());

        // These ids are registered as child clicks, so BaseQuickAdapter routes taps on them to the
        // item-child click listener the owner sets, not to the item click listener.
        helper.addOnClickListener(R.id.rl_goods);
        helper.addOnClickListener(R.id.ll_store_head);
        //店铺名称
        ViewSetTextUtils.setTextViewText(helper.tvStoreName, item.getCompany_name());
        ViewSetTextUtils.setTextViewText(helper.tvOriginPrice, item.getOriginal_price_total());
        // The label is always written, and the check below then decides visibility. The test is an
        // exact string match, so "12.50" shows the row with "-￥12.50", while "0", "0.0" or an
        // empty value behave differently: only empty and "0.00" hide it.
        ViewSetTextUtils.setTextViewText(helper.tvActivityPrefer, "-￥" + item.getActivity_reduce_total());
        if (!TextUtils.isEmpty(item.getActivity_reduce_total()) && !item.getActivity_reduce_total().equals("0.00")){
            helper.rlOrderPrice2.setVisibility(View.VISIBLE);
        }else{
            helper.rlOrderPrice2.setVisibility(View.GONE);
        }
        ViewSetTextUtils.setTextViewText(helper.tvOneGoodCouponPrice, "-￥" + item.getProduct_reduce_total());
        // When there is no product-level reduction, both the price row and its description block
        // are hidden, and the price text is overwritten with "0.00" instead of the "-￥" form.
        if (!TextUtils.isEmpty(item.getProduct_reduce_total()) && !item.getProduct_reduce_total().equals("0.00")){
            helper.rlOrderPrice3.setVisibility(View.VISIBLE);
            helper.nll_one_good_coupon_content.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(helper.tvOneGoodCouponContent, item.getProduct_reduce_name());
        }else{
            helper.rlOrderPrice3.setVisibility(View.GONE);
            helper.nll_one_good_coupon_content.setVisibility(View.GONE);
            ViewSetTextUtils.setTextViewText(helper.tvOneGoodCouponPrice, "0.00");
        }
        ViewSetTextUtils.setTextViewText(helper.tvZhuanquCouponPrice, "-￥" + item.getZone_reduce_total());
        // Same pattern as above for the zone reduction: the description comes from the model when
        // shown, and the price text is reset to "0.00" when hidden.
        if (!TextUtils.isEmpty(item.getZone_reduce_total()) && !item.getZone_reduce_total().equals("0.00")){
            helper.nll_zhuanqu_coupon_content.setVisibility(View.VISIBLE);
            helper.rlOrderPrice4.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(helper.tvZhuanquCouponContent, item.getZone_reduce_name());
        }else{
            helper.nll_zhuanqu_coupon_content.setVisibility(View.GONE);
            ViewSetTextUtils.setTextViewText(helper.tvZhuanquCouponPrice, "0.00");
            helper.rlOrderPrice4.setVisibility(View.GONE);
        }
        ViewSetTextUtils.setTextViewText(helper.tvWholeStoreCouponPrice, "-￥" + item.getCompany_reduce_total());
        // Same show or hide rule for the company-wide reduction, driven by
        // getCompany_reduce_total.
        if (!TextUtils.isEmpty(item.getCompany_reduce_total()) && !item.getCompany_reduce_total().equals("0.00")){
            helper.nll_whole_store_coupon_content.setVisibility(View.VISIBLE);
            helper.rlOrderPrice5.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(helper.tvWholeStoreCouponContent, item.getCompany_reduce_name());
        }else{
            helper.nll_whole_store_coupon_content.setVisibility(View.GONE);
            ViewSetTextUtils.setTextViewText(helper.tvWholeStoreCouponContent, "0.00");
            helper.rlOrderPrice5.setVisibility(View.GONE);
        }
        ViewSetTextUtils.setTextViewText(helper.tvStorePreferCouponPrice, "-￥" + item.getShop_reduce_total());
        // The shop reduction uses a fixed description rather than a name from the model, unlike
        // the three blocks above.
        if (!TextUtils.isEmpty(item.getShop_reduce_total()) && !item.getShop_reduce_total().equals("0.00")){
            helper.nll_store_prefer_coupon_content.setVisibility(View.VISIBLE);
            helper.rlOrderPrice6.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(helper.tvStorePreferCouponContent, "门店认证优惠");
        }else{
            helper.nll_store_prefer_coupon_content.setVisibility(View.GONE);
            helper.rlOrderPrice6.setVisibility(View.GONE);
            ViewSetTextUtils.setTextViewText(helper.tvStorePreferCouponContent, "0.00");
        }
        // This counts the entries in the product list, not the units bought. The unit total comes
        // from getProduct_num_total further down.
        ViewSetTextUtils.setTextViewText(helper.tvGoodsInStore, "共" + item.getProduct_list().size() + "件商品");
        ViewSetTextUtils.setTextViewText(helper.tvTrans, item.getDistribution_cost());
        ViewSetTextUtils.setTextViewText(helper.tvExemptTrans, item.getFull_no_cost() + "元起购免运费");
        // in_the_province must be non-null because equals is called on it; "1" selects the
        // in-province wording and any other value the out-of-province wording. Free shipping is
        // decided only by the cost string being exactly "0.00". For example, flag "1", cost "0.00"
        // and full_no_cost "200" give "省内订单已满200元免运费".
        if (item.in_the_province.equals("1")) {
            if (item.getDistribution_cost().equals("0.00")) {
                ViewSetTextUtils.setTextViewText(helper.tvExemptTrans, "省内订单已满" + item.getFull_no_cost() + "元免运费");
            } else {
                ViewSetTextUtils.setTextViewText(helper.tvExemptTrans, "省内订单未满" + item.getFull_no_cost() + "元需付运费");
            }
        } else {
            if (item.getDistribution_cost().equals("0.00")) {
                ViewSetTextUtils.setTextViewText(helper.tvExemptTrans, "省外订单已满" + item.getFull_no_cost() + "元免运费");
            } else {
                ViewSetTextUtils.setTextViewText(helper.tvExemptTrans, "省外订单未满" + item.getFull_no_cost() + "元需付运费");
            }
        }
        ViewSetTextUtils.setTextViewText(helper.tv_item_amount, item.getProduct_num_total());
        ViewSetTextUtils.setTextViewText(helper.tvPriceAfterPrefer, item.getEnd_price_total());
        // Every edit writes the remark back into the row's model, so anything that reads the model
        // afterwards sees the latest text. The holder's watcher of its last row goes first, and the
        // box shows this row's remark.
        helper.edtMessage.removeTextChangedListener(helper.remarkWatcher);
        // The old watcher must be detached before this call, because setText fires any attached
        // watcher. The previous row's watcher would otherwise copy this row's remark into the
        // previous row's model.
        helper.edtMessage.setText(item.getRemark());
        helper.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit replaces the whole remark with the box's full current text. The
                // captured item is the one bound in this call.
                item.setRemark(s.toString());
            }
        };
        helper.edtMessage.addTextChangedListener(helper.remarkWatcher);
    }

    /**
     * BaseQuickAdapter builds this holder reflectively from the adapter's generic type, so it
     * stays public static with a single View constructor. All view lookups happen once here, and
     * convert only rebinds data.
     */
    public static class ViewHolder extends BaseViewHolder {

        private LinearLayout llStoreHead;
        private TextView tvStoreName;
        private TextView tvCouponState;
        private RecyclerView rvConfirmOrderGoods;
        private TextView tvGoodsInStore;
        private LinearLayout rlOrderPrice1;
        private TextView tvOriginPrice;
        private LinearLayout rlOrderPrice2;
        private TextView tvActivityPrefer;
        private LinearLayout rlOrderPrice3;
        private TextView tvOneGoodCouponContent;
        private TextView tvOneGoodCouponPrice;
        private LinearLayout rlOrderPrice4;
        private TextView tvZhuanquCouponContent;
        private TextView tvZhuanquCouponPrice;
        private LinearLayout rlOrderPrice5;
        private TextView tvWholeStoreCouponContent;
        private TextView tvWholeStoreCouponPrice;
        private LinearLayout rlOrderPrice6;
        private TextView tvStorePreferCouponContent;
        private TextView tvStorePreferCouponPrice;
        private TextView tvTrans;
        private TextView tvExemptTrans;
        private TextView tvPriceAfterPrefer;
        private EditText edtMessage;
        /**
         * Holds the watcher currently attached to edtMessage, so the next bind can detach it
         * before reusing the box for another row.
         */
        private TextWatcher remarkWatcher;
        private TextView tv_item_amount;
        private RelativeLayout rl_goods;
        /**
         * One inner adapter is created per holder and reused across every row the holder binds,
         * with its data swapped in convert.
         */
        ConfirmOrderInsideGoodsAdapter mConfirmOrderInsideGoodsAdapter;
        private NestLinearLayout nll_one_good_coupon_content,nll_zhuanqu_coupon_content,nll_whole_store_coupon_content,nll_store_prefer_coupon_content;

        public ViewHolder(View view) {
            super(view);
            llStoreHead = view.findViewById(R.id.ll_store_head);
            tvStoreName = view.findViewById(R.id.tv_store_name);
            tvCouponState = view.findViewById(R.id.tv_coupon_state);
            rvConfirmOrderGoods = view.findViewById(R.id.rv_confirm_order_goods);
            tvGoodsInStore = view.findViewById(R.id.tv_goods_in_store);
            rlOrderPrice1 = view.findViewById(R.id.rl_order_price1);
            tvOriginPrice = view.findViewById(R.id.tv_origin_price);
            rlOrderPrice2 = view.findViewById(R.id.rl_order_price2);
            tvActivityPrefer = view.findViewById(R.id.tv_activity_prefer);
            rlOrderPrice3 = view.findViewById(R.id.rl_order_price3);
            tvOneGoodCouponContent = view.findViewById(R.id.tv_one_good_coupon_content);
            tvOneGoodCouponPrice = view.findViewById(R.id.tv_one_good_coupon_price);
            rlOrderPrice4 = view.findViewById(R.id.rl_order_price4);
            tvZhuanquCouponContent = view.findViewById(R.id.tv_zhuanqu_coupon_content);
            tvZhuanquCouponPrice = view.findViewById(R.id.tv_zhuanqu_coupon_price);
            rlOrderPrice5 = view.findViewById(R.id.rl_order_price5);
            tvWholeStoreCouponContent = view.findViewById(R.id.tv_whole_store_coupon_content);
            tvWholeStoreCouponPrice = view.findViewById(R.id.tv_whole_store_coupon_price);
            rlOrderPrice6 = view.findViewById(R.id.rl_order_price6);
            tvStorePreferCouponContent = view.findViewById(R.id.tv_store_prefer_coupon_content);
            tvStorePreferCouponPrice = view.findViewById(R.id.tv_store_prefer_coupon_price);
            tvTrans = view.findViewById(R.id.tv_trans);
            tvExemptTrans = view.findViewById(R.id.tv_exempt_trans);
            tvPriceAfterPrefer = view.findViewById(R.id.tv_price_after_prefer);
            edtMessage = view.findViewById(R.id.edt_message);
            tv_item_amount = view.findViewById(R.id.tv_item_amount);
            rl_goods = view.findViewById(R.id.rl_goods);
            mConfirmOrderInsideGoodsAdapter = new ConfirmOrderInsideGoodsAdapter();
            nll_one_good_coupon_content = view.findViewById(R.id.nll_one_good_coupon_content);
            nll_zhuanqu_coupon_content = view.findViewById(R.id.nll_zhuanqu_coupon_content);
            nll_whole_store_coupon_content = view.findViewById(R.id.nll_whole_store_coupon_content);
            nll_store_prefer_coupon_content = view.findViewById(R.id.nll_store_prefer_coupon_content);
        }
    }

}
