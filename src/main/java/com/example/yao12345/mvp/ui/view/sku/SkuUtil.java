/*
 * Builds a bottom-aligned, full-screen specification dialog for one product. It lets the user pick
 * a variant tag and set a quantity with minus and plus buttons, then forwards add-to-cart, buy,
 * merchant, service and cart taps to a SkuCallBack. showSkuSpecificationDialog binds every view
 * into fields before anything else runs. setData then stores the goods and callback and styles the
 * action buttons, and updateData fills text, picture and price from the selected variant or else
 * the goods. A tag tap changes mSelectedSku and reruns updateData, so the dialog is always redrawn
 * from that state. updateQuantityOperator refreshes minOrder, eachIncrement and cycleLimitNumber,
 * which the click handlers and canAddOrBuy read as integers.
 */
package com.example.yao12345.mvp.ui.view.sku;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.AlphaImageView;
import com.example.mvplibrary.view.layout.NestFrameLayout;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.SkuModel;
import com.example.yao12345.mvp.ui.view.FluidLayout;
import com.example.yao12345.mvp.utils.ObjectUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击商品规格弹框工具类
 */
public class SkuUtil implements View.OnClickListener {

    /**
     * May be null; each handler that uses it checks first.
     */
    private SkuCallBack mCallBack;    //点击回调
    private Activity activity;
    private GoodsModel goodsModel;
    private SkuModel skuModel;

    /**
     * These three limits come from the selected variant, or from the goods when none is selected.
     * They stay as strings and are parsed with Integer.parseInt each time they are used. They stay
     * empty until updateQuantityOperator first runs.
     */
    private String minOrder = "";   //最小起订量
    private String eachIncrement = "";     //每次增长（每次只能增加）
    private String cycleLimitNumber = "";   //周期限购(最大值)

    private AlphaImageView iv_close;
    /**
     * 选中的sku
     */
    private SkuModel.SkuGroup mSelectedSku;
    /**
     * 数量
     */
    private int mAmount = 1;

    private AppCompatImageView iv_sku_pic;
    private AppCompatTextView tv_title, tv_sales_price;
    private TextView tv_express_name, tv_tips, tv_specification; //配送方式
    private TextView tv_at_least_money;  //起购金额
    private TextView tv_description_value1, tv_description_value2; //生产日期、有效日期
    private LinearLayout ll_specification;
    private LinearLayout ll_description;

    /**
     * 优品规格
     */
    private FluidLayout fl_specification_tag;

    /**
     * The user can type any text here. Only canAddOrBuy checks typed text against the limits,
     * while the minus and plus handlers use it as the base for a step.
     */
    private EditText et_amount;
    /**
     * 减号，加号
     */
    private AppCompatTextView iv_subtract, iv_plus;
    private LinearLayout ll_shopping_cart, ll_merchant, ll_service;
    private NestFrameLayout ll_add_shopping_cart, ll_buy;

    /**
     * 显示有货
     */
    private TextView tv_has;
    /**
     * 添加购物车
     */
    private TextView tv_add_shopping_cart;
    /*
     *显示超出配送范围
     */
    private NestLinearLayout ll_out_of_range_tips;
    /**
     * Shows replace_content; its row is visible only when is_replace is "1".
     */
    private TextView tv_out_of_range_tips;

    /**
     * Any exception while building or showing the dialog is printed and swallowed. The handlers
     * inside use the goodsModel parameter captured by the closure, while setData and updateData
     * use the field of the same name.
     */
    public void showSkuSpecificationDialog(AppCompatActivity activity, GoodsModel goodsModel, SkuCallBack callBack) {

        try {
            this.activity = activity;
            // onBind runs when the layout is inflated; every view field is assigned here, so
            // setData and all later methods depend on it having run.
            CustomDialog.build(activity, R.layout.dialog_product_specification, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View rootView) {

                    iv_sku_pic = rootView.findViewById(R.id.iv_sku_pic);
                    tv_sales_price = rootView.findViewById(R.id.tv_sales_price);
                    tv_tips = rootView.findViewById(R.id.tv_tips);
                    tv_title = rootView.findViewById(R.id.tv_title);
                    iv_close = rootView.findViewById(R.id.iv_close);
                    tv_express_name = rootView.findViewById(R.id.tv_express_name);
                    tv_at_least_money = rootView.findViewById(R.id.tv_at_least_money);
                    ll_description = rootView.findViewById(R.id.ll_description);
                    tv_description_value1 = rootView.findViewById(R.id.tv_description_value1);
                    tv_description_value2 = rootView.findViewById(R.id.tv_description_value2);
                    ll_specification = rootView.findViewById(R.id.ll_specification);
                    tv_specification = rootView.findViewById(R.id.tv_specification);
                    fl_specification_tag = rootView.findViewById(R.id.fl_specification_tag);
                    tv_has = rootView.findViewById(R.id.tv_has);
                    // The field names differ from the layout ids: the minus and plus views have
                    // the ids tv_subtract and tv_plus, and onClick switches on those ids.
                    iv_subtract = rootView.findViewById(R.id.tv_subtract);
                    et_amount = rootView.findViewById(R.id.et_amount);
                    iv_plus = rootView.findViewById(R.id.tv_plus);
                    ll_merchant = rootView.findViewById(R.id.ll_merchant);
                    ll_service = rootView.findViewById(R.id.ll_service);
                    ll_shopping_cart = rootView.findViewById(R.id.ll_shopping_cart);

                    ll_add_shopping_cart = rootView.findViewById(R.id.ll_add_shopping_cart);
                    tv_add_shopping_cart = rootView.findViewById(R.id.tv_add_shopping_cart);
                    ll_buy = rootView.findViewById(R.id.ll_buy);
                    ll_out_of_range_tips = rootView.findViewById(R.id.ll_out_of_range_tips);
                    tv_out_of_range_tips = rootView.findViewById(R.id.tv_out_of_range_tips);

                    // Runs after every lookup because it writes into these views, and before the
                    // listeners are attached.
                    setData(goodsModel, callBack);
                    // The minus and plus buttons share this class's onClick, which tells them
                    // apart by view id.
                    iv_subtract.setOnClickListener(SkuUtil.this);
                    iv_plus.setOnClickListener(SkuUtil.this);
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });

                    iv_sku_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> photos = new ArrayList<>();

                            // The preview gets a single picture, shown from index 0: the selected
                            // variant's picture, or the cover image when no variant is chosen.
                            if (mSelectedSku == null) {
                                photos.add(goodsModel.getCover_img());
                            } else {
                                photos.add(mSelectedSku.getPic());
                            }

                            PreviewActivity.start(activity, photos, 0, true);
                        }
                    });

                    //点击进商家详情
                    ll_merchant.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed first, then the callback is notified if one
                            // exists; the merchant, service and cart rows all follow this order.
                            dialog.doDismiss();
                            if (mCallBack != null) {
                                mCallBack.clickMerchant();
                            }
                        }
                    });

                    //点击进联系客服
                    ll_service.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            if (mCallBack != null) {
                                mCallBack.clickService();
                            }
                        }
                    });

                    //点击进购物车
                    ll_shopping_cart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            if (mCallBack != null) {
                                mCallBack.clickShoppingCart();
                            }
                        }
                    });

                    //点击添加购物车
                    ll_add_shopping_cart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both add and buy first require a variant while the specification row
                            // is visible, then a typed quantity within range. canAddOrBuy has just
                            // set mAmount from the typed text. The callback receives the goods and
                            // that amount, not the selected variant.
                            if (!isChoose()) {
                                return;
                            }

                            if (canAddOrBuy()) {
                                dialog.doDismiss();
                                if (mCallBack != null) {
                                    mCallBack.onAdded(goodsModel, mAmount);
                                }
                            }
                        }
                    });

                    //点击立即购买
                    ll_buy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same checks and order as the add-to-cart handler; only the callback
                            // method differs.
                            if (!isChoose()) {
                                return;
                            }

                            if (canAddOrBuy()) {
                                dialog.doDismiss();
                                if (mCallBack != null) {
                                    mCallBack.onBuy(goodsModel, mAmount);
                                }
                            }
                        }
                    });

                }
            }).setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A variant is required only while the specification row is visible, which updateData sets for
     * goods that have specifications and no activity type. In every other case it returns true
     * without a toast.
     */
    private boolean isChoose() {

        if (ll_specification.getVisibility() == View.VISIBLE) {
            if (ObjectUtils.isEmpty(mSelectedSku)) {
                ToastUtil.showShort("请先选择规格类型");
                return false;
            }
        }
        return true;
    }

    /*能否添加进购物车*/
    private boolean canAddOrBuy() {
        // The typed number is accepted only within minOrder to cycleLimitNumber, both inclusive.
        // With 2 and 10, "1" and "11" are refused and "10" is accepted. It is compared as a double,
        // so a number too long for an int is refused as over the limit.
        Editable editable = et_amount.getText();
        String numStr = editable == null ? "" : editable.toString().trim();
        if (TextUtils.isEmpty(numStr)) {
            ToastUtil.showShort("最小起订量为" + minOrder + goodsModel.getUnit() + "，请修改数量");
            return false;
        } else if (Double.parseDouble(numStr) < Integer.parseInt(minOrder)) {
            ToastUtil.showShort("最小起订量为" + minOrder + goodsModel.getUnit() + "，请修改数量");
            return false;
        } else if (Double.parseDouble(numStr) > Integer.parseInt(cycleLimitNumber)) {
            ToastUtil.showShort("已达到最大限购" + cycleLimitNumber + goodsModel.getUnit() + "，请修改数量");
            return false;
        } else {
            // With min 2 and limit 10, typing 10 sets mAmount to 10. updateQuantityOperator then
            // writes it back and disables plus, because 10 reaches the limit.
            mAmount = Integer.parseInt(numStr);
            updateQuantityOperator();
            return true;
        }

    }

    /**
     * The goods and callback are stored before the empty check. If the goods are empty, the method
     * returns with every view left as inflated. Any exception while filling the views is printed
     * and stops the rest of the fill.
     */
    public void setData(GoodsModel goodsModel, SkuCallBack callBack) {
        this.goodsModel = goodsModel;
        this.mCallBack = callBack;

        try {
            if (ObjectUtils.isEmpty(goodsModel)) {
                return;
            }

            //不可购买时隐藏加购和购买按钮，显示提示
            ll_add_shopping_cart.setVisibility("1".equals(goodsModel.getIs_replace()) ? View.GONE : View.VISIBLE);
            ll_buy.setVisibility("1".equals(goodsModel.getIs_replace()) ? View.GONE : View.VISIBLE);
            // The tips row is the inverse of the two buttons, so with is_replace "1" only the tips
            // show, and otherwise only the buttons.
            ll_out_of_range_tips.setVisibility("1".equals(goodsModel.getIs_replace()) ? View.VISIBLE : View.GONE);
            ViewSetTextUtils.setTextViewText(tv_out_of_range_tips, goodsModel.getReplace_content());

            //生产日期、有效日期
            ViewSetTextUtils.setTextViewText(tv_description_value1, "生产日期：", goodsModel.getStart_product_time());
            ViewSetTextUtils.setTextViewText(tv_description_value2, "有  效  期：", goodsModel.getStart_valid_time());

            // isStart decides whether add and buy are enabled and how they look. A disabled view
            // fires no click listener, so their handlers never run.
            if (goodsModel.isStart()) {
                ll_add_shopping_cart.setEnabled(true);
                tv_add_shopping_cart.setTextColor(Color.parseColor("#363636"));
                ll_add_shopping_cart.setBackgroundColor(Color.parseColor("#FFBF5A"));

                ll_buy.setEnabled(true);
                ll_buy.setBackgroundResource(R.drawable.shape_bg_ff4200_ff5c46);

            } else {    // 不可添加进购物车
                ll_add_shopping_cart.setEnabled(false);
                tv_add_shopping_cart.setTextColor(Color.parseColor("#FFFFFF"));
                ll_add_shopping_cart.setBackgroundColor(Color.parseColor("#CCCCCC"));

                ll_buy.setEnabled(false);
                ll_buy.setBackgroundResource(R.drawable.shape_bg_coupon_grey);
            }

            // Runs last, after the goods field is set, because it reads every value from that
            // field.
            updateData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the whole dialog from the goods and mSelectedSku. setData calls it once, and every
     * tag tap calls it again.
     */
    private void updateData() {
        skuModel = goodsModel.getSku();

        //没有规格 或 有活动类型时不显示规格选择
        if (ObjectUtils.isEmpty(skuModel) || ObjectUtils.isNotEmpty(goodsModel.getActivity_type())) {
            // When hidden, the description row and plain specification text take the place of the
            // limit title and tag row, and isChoose then skips its variant check.
            ll_specification.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);
            ll_description.setVisibility(View.VISIBLE);
            tv_specification.setVisibility(View.VISIBLE);
        } else {
            ll_specification.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            ll_description.setVisibility(View.GONE);
            tv_specification.setVisibility(View.GONE);
        }

        // Tags are built even when the specification row is hidden; goods without specifications have none.
        setSku(skuModel == null ? null : skuModel.getSku());

        //配送方式
        ViewSetTextUtils.setTextViewText(tv_express_name, goodsModel.getDistribution_way());

        //起购金额
        ViewSetTextUtils.setTextViewText(tv_at_least_money, "起购金额：¥" + goodsModel.getPurchase_amount());

        //判断规格数据是否为null
        if (ObjectUtils.isEmpty(mSelectedSku)) {
            // No variant chosen: picture, stock, limit text, specification, label and price all
            // come from the goods.
            GlideImgManager.glideLoader(activity, goodsModel.getCover_img(),
                    iv_sku_pic);

            ViewSetTextUtils.setTextViewText(tv_has, goodsModel.getStock_status());// 获取商品有无货

            //周期限购 （文字显示）
            ViewSetTextUtils.setTextViewText(tv_title,
                    "每" + goodsModel.getCycle_limit_day() + "天限购" + goodsModel.getCycle_limit_number(), "件");
            //规格
            ViewSetTextUtils.setTextViewText(tv_specification, goodsModel.getSpecifications());
            //标签
            ViewSetTextUtils.setTextViewText(tv_tips, goodsModel.getProduct_label());

            //商品销售价格
            String sales_price = goodsModel.getOriginal_price();
            //无活动类型用原价，秒杀、特价、一口价用活动价
            if (ObjectUtils.isEmpty(goodsModel.getActivity_type())) {
                // sales_price starts as the original price, so an empty type, 买赠 and any unlisted
                // type all keep original_price. Only 秒杀, 特价 and 一口价 switch to activity_price.
                sales_price = goodsModel.getOriginal_price();
            } else if ("秒杀".equals(goodsModel.getActivity_type())) {
                sales_price = goodsModel.getActivity_price();
            } else if ("特价".equals(goodsModel.getActivity_type())) {
                sales_price = goodsModel.getActivity_price();
            } else if ("一口价".equals(goodsModel.getActivity_type())) {
                sales_price = goodsModel.getActivity_price();
            } else if ("买赠".equals(goodsModel.getActivity_type())) {
                sales_price = goodsModel.getOriginal_price();
            }

            ViewSetTextUtils.setTextViewText(tv_sales_price, "¥" + sales_price);
        } else {

            //周期限购 （文字显示）
            ViewSetTextUtils.setTextViewText(tv_title,
                    "每" + mSelectedSku.getCycle_limit_day() + "天限购" + mSelectedSku.getCycle_limit_number(), "件");
            //规格
            ViewSetTextUtils.setTextViewText(tv_specification, mSelectedSku.getSpecifications());

            // Variant chosen: its own picture, price, stock, label and limit text replace the
            // goods values, and the goods' cover and activity price are not used.
            GlideImgManager.glideLoader(activity, mSelectedSku.getPic(),
                    iv_sku_pic);

            //商品销售价格
            ViewSetTextUtils.setTextViewText(tv_sales_price, "¥" + mSelectedSku.getPrice());

            ViewSetTextUtils.setTextViewText(tv_has, mSelectedSku.getStock_status());// 获取规格有无货
            //标签
            ViewSetTextUtils.setTextViewText(tv_tips, mSelectedSku.getProduct_label());
        }

        // Runs last so the limits switch to the new source. The amount is then clamped; after a
        // tag tap it was reset to 1, so it rises to the new minimum.
        updateQuantityOperator();
    }

    /**
     * Rebuilds the tags only for a non-empty list; a null or empty list leaves the layout's
     * current children in place. Each tag's look comes from its group: stock status 无货 disables
     * it, else isSelected decides whether it is shown as selected.
     */
    private void setSku(List<SkuModel.SkuGroup> skuList) {

        if (ObjectUtils.isNotEmpty(skuList)) {

            fl_specification_tag.removeAllViews();
            fl_specification_tag.setGravity(Gravity.TOP); // 设置流式布局排列方式
            for (int i = 0; i < skuList.size(); i++) {
                final SkuModel.SkuGroup skuGroup = skuList.get(i);
                TextView tv = new TextView(activity);
                ViewSetTextUtils.setTextViewText(tv, skuGroup.getSpecifications());

                tv.setBackgroundResource(R.drawable.selector_bg_fbe8e7_app_color_theme_radius5);

                //判断该规格是否无货;无货不做操作
                if ("无货".equals(skuGroup.getStock_status())) {
                    // The stock check comes first, so an out-of-stock group is disabled even if
                    // flagged selected, and being disabled it cannot be tapped.
                    tv.setEnabled(false);
                    tv.setTextColor(ContextCompat.getColor(activity, R.color.fontContent4Color));
                } else if (skuGroup.isSelected()) {
                    tv.setSelected(true);
                    tv.setTextColor(ContextCompat.getColor(activity, R.color.fontContent10Color));
                } else {
                    tv.setSelected(false);
                    tv.setTextColor(ContextCompat.getColor(activity, R.color.fontContent2Color));
                }

                // 25dp left and right, 6dp top and bottom.
                tv.setPadding(DensityUtils.dp2px(activity, 25), DensityUtils.dp2px(fl_specification_tag.getContext(), 6), DensityUtils.dp2px(activity, 25), DensityUtils.dp2px(activity, 6));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setGravity(Gravity.CENTER_VERTICAL);

                FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
                // 10dp above each tag and 6dp to its right separate the tags as they wrap.
                params.setMargins(0, DensityUtils.dp2px(activity, 10), DensityUtils.dp2px(activity, 6), 0);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //每选择新的规格将数量更新至初始值，防止因为数量超出规格库存，而无法加入购物车
                        mAmount = 1;

                        // Tapping the selected tag clears the choice, so goods-level values
                        // return. Tapping another clears every group's flag before setting this
                        // one, so at most one is selected.
                        if (tv.isSelected()) {
                            mSelectedSku = null;
                            skuGroup.setSelected(false);
                        } else {
                            //重置选中规格集合全部改成未选中状态
                            for (SkuModel.SkuGroup group : skuList){
                                group.setSelected(false);
                            }
                            skuGroup.setSelected(true);
                            mSelectedSku = skuGroup;
                        }

                        // Redraws the dialog, including new tags built by setSku from the flags
                        // just changed.
                        updateData();
                    }
                });

                fl_specification_tag.addView(tv, params);
            }
        }
    }

    /*设置减号，加号，输入框*/
    private void updateQuantityOperator() {
        try {
            // Chooses the limit source, the selected variant or the goods, each time the quantity
            // is redrawn.
            if (mSelectedSku == null) {
                minOrder = goodsModel.getMin_order();
                eachIncrement = goodsModel.getEach_increment();
                cycleLimitNumber = goodsModel.getCycle_limit_number();
            } else {
                minOrder = mSelectedSku.getMin_order();
                eachIncrement = mSelectedSku.getEach_increment();
                cycleLimitNumber = mSelectedSku.getCycle_limit_number();
            }

            // With min 2 and limit 10, an amount of 1 or 2 becomes 2 with minus disabled, 10 or
            // more becomes 10 with plus disabled, and 5 stays with both enabled. Equality with the
            // minimum takes the first branch. If the minimum is not below the limit, the first
            // branch still wins.
            if (mAmount <= Integer.parseInt(minOrder)) {
                mAmount = Integer.parseInt(minOrder);
                iv_subtract.setEnabled(false);
                iv_plus.setEnabled(true);
            } else if (mAmount >= Integer.parseInt(cycleLimitNumber)) {
                mAmount = Integer.parseInt(cycleLimitNumber);
                iv_subtract.setEnabled(true);
                iv_plus.setEnabled(false);
            } else {
                iv_subtract.setEnabled(true);
                iv_plus.setEnabled(true);
            }

            // Overwrites whatever the user typed with the clamped amount.
            et_amount.setText(String.valueOf(mAmount));
        } catch (Exception e) {
            // A limit that fails to parse, such as an empty string, lands here, leaving mAmount
            // and the text unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            Editable editable = et_amount.getText();
            String numStr = editable == null ? "" : editable.toString().trim();

            // Empty text counts as 0, so minus shows the minimum-order toast and plus steps up
            // from 0.
            if (TextUtils.isEmpty(numStr)) {
                numStr = "0";
            }

            switch (v.getId()) {
                case R.id.tv_subtract:
                    // Minus steps down only if the result stays at or above the minimum. With min
                    // 2 and step 2, 4 becomes 2, while 3 shows the toast.
                    if (Integer.parseInt(numStr) >= (Integer.parseInt(minOrder) + Integer.parseInt(eachIncrement))) {
                        mAmount = Integer.parseInt(numStr) - Integer.parseInt(eachIncrement);
                        updateQuantityOperator();
                    } else {
                        T.showShort("最小起订量为" + minOrder + goodsModel.getUnit());
                    }

                    break;
                case R.id.tv_plus:

                    // Unlike minus, plus needs a chosen variant while the specification row is
                    // visible.
                    if ( !isChoose()){
                        return;
                    }

                    //如果超出（最大限购值）直接提示
                    if ((Integer.parseInt(numStr) + Integer.parseInt(eachIncrement)) <= Integer.parseInt(cycleLimitNumber)) {
                        mAmount = Integer.parseInt(numStr) + Integer.parseInt(eachIncrement);
                        updateQuantityOperator();
                    } else {
                        T.showShort("已达到最大限购" + cycleLimitNumber + goodsModel.getUnit()+"，请修改数量");
                    }
                    break;
            }

        } catch (Exception e) {
            // Text that is not an integer, such as a decimal, or an unparsed limit ends here, and
            // the tap does nothing further.
            e.printStackTrace();
        }
    }
}
