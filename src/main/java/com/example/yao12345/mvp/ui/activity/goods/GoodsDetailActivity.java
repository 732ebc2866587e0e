/*
 * Shows one product, loaded by the product id from the start intent, and lets the user take
 * coupons, collect the product, add it to the cart or buy it. loadData sends three presenter
 * requests, and each reply fills its own part of the screen. mGoods holds the detail reply and is
 * needed by the merchant, cart and buy buttons, the banner preview, the coupon take and both SKU
 * callbacks. Add to cart and buy both open the same SkuUtil dialog, which calls back onAdded or
 * onBuy. Replies that change state reload the coupon list or flip the collected flag.
 */
package com.example.yao12345.mvp.ui.activity.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponTakeStatusResponseModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsBuyModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.goods.SkuModel;
import com.example.yao12345.mvp.presenter.contact.GoodsDetailContact;
import com.example.yao12345.mvp.presenter.presenter.GoodsDetailPresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.activity.order.ConfirmOrderActivity;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImage120Adapter;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantGoodsCouponAdapter;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantGoodsRightAdapter;
import com.example.yao12345.mvp.ui.view.sku.SkuCallBack;
import com.example.yao12345.mvp.ui.view.sku.SkuUtil;
import com.example.yao12345.mvp.utils.JsonUtil;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.PreviewBannerActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商品详情：图片、价格、商家、收藏、优惠券领取、相似商品；加入购物车与立即购买经规格弹框
 */
public class GoodsDetailActivity extends BaseActivity<GoodsDetailContact.presenter> implements GoodsDetailContact.view, SkuCallBack {

    private static final String PRODUCT_ID = "product_id";
    /**
     * One SkuUtil serves every dialog shown by this screen.
     */
    private final SkuUtil mSkuUtil = new SkuUtil();
    private String mProductId;
    /**
     * Null until getGoodsDetailInfoSuccess runs.
     */
    private GoodsResponseModel mGoods;
    /**
     * The screen's own copy of the collected state; it decides whether the collect button adds or
     * cancels.
     */
    private boolean isCollect;
    private Banner banner;
    private TextView tv_goods_price, tv_goods_name, tv_merchant_name, tv_collect;
    private MerchantGoodsCouponAdapter mCouponAdapter;
    private MerchantGoodsRightAdapter mSimilarAdapter;

    public static void start(Context context, String productId) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra(PRODUCT_ID, productId));
        }
    }

    @Override
    public GoodsDetailContact.presenter initPresenter() {
        return new GoodsDetailPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected String getTitleText() {
        return "商品详情";
    }

    @Override
    protected void initView() {
        mProductId = getIntent().getStringExtra(PRODUCT_ID);
        banner = findViewById(R.id.banner);
        tv_goods_price = findViewById(R.id.tv_goods_price);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_merchant_name = findViewById(R.id.tv_merchant_name);
        tv_collect = findViewById(R.id.tv_collect);
        for (int id : new int[]{R.id.tv_merchant_name, R.id.tv_collect, R.id.tv_add_cart, R.id.tv_buy}) {
            findViewById(id).setOnClickListener(this);
        }
        // The banner starts empty and gets its pictures in getGoodsDetailInfoSuccess; a tap
        // previews the detail's picture list at the tapped position.
        banner.setAdapter(new BannerImage120Adapter(new ArrayList<BannerModel>())).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                PreviewBannerActivity.start(mContext, mGoods.getPic_list(), position);
            }
        });

        RecyclerView rv_coupon = findViewById(R.id.rv_coupon);
        rv_coupon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mCouponAdapter = new MerchantGoodsCouponAdapter();
        rv_coupon.setAdapter(mCouponAdapter);
        //点击未领取的券即领取
        mCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponModel coupon = mCouponAdapter.getItem(position);
                // Any other status is ignored; the request needs the coupon id, the product's
                // company id and the store id.
                if ("未领取".equals(coupon.getCoupons_status())) {
                    presenter.getGoodsCoupon(coupon.getCoupons_id(), mGoods.getCompany_id(), UserServiceUtil.getStoreId());
                }
            }
        });

        RecyclerView rv_similar = findViewById(R.id.rv_similar);
        rv_similar.setLayoutManager(new LinearLayoutManager(this));
        mSimilarAdapter = new MerchantGoodsRightAdapter(R.layout.item_merchant_goods_right);
        rv_similar.setAdapter(mSimilarAdapter);
    }

    @Override
    protected void loadData() {
        // All three requests take mProductId, and none of them depends on another's reply.
        presenter.getGoodsDetailInfo(mProductId);
        presenter.getGoodsDetailSimilarList(mProductId);
        presenter.getAllGoodsCoupon(mProductId);
    }

    @Override
    public void onClick(View v) {
        // Until the detail reply arrives every button does nothing; the merchant, cart and buy
        // branches read mGoods.
        if (mGoods == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_merchant_name:
                clickMerchant();
                break;
            case R.id.tv_collect:
                if (isCollect) {
                    presenter.cancelGoodsCollection(UserServiceUtil.getStoreId(), mProductId);
                } else {
                    presenter.addGoodsCollection(UserServiceUtil.getStoreId(), mProductId);
                }
                break;
            case R.id.tv_add_cart:
            case R.id.tv_buy:
                // Both buttons open the same dialog; the choice between cart and buy comes back
                // through onAdded or onBuy.
                mSkuUtil.showSkuSpecificationDialog(this, mGoods.getProduct_info(), this);
                break;
        }
    }

    @Override
    public void getGoodsDetailInfoSuccess(GoodsResponseModel goodsResponseModel) {
        mGoods = goodsResponseModel;
        GoodsModel goods = goodsResponseModel.getProduct_info();
        String type = goods.getActivity_type();
        // Only these three activity types show the activity price: for example "特价" shows the
        // activity price, while an empty or any other type shows the original price.
        boolean activity = "秒杀".equals(type) || "特价".equals(type) || "一口价".equals(type);
        ViewSetTextUtils.setTextViewText(tv_goods_price, getString(R.string.rmb_symbol), activity ? goods.getActivity_price() : goods.getOriginal_price());
        // The name line is the product name, a space, then the specification.
        ViewSetTextUtils.setTextViewText(tv_goods_name, goods.getProduct_name(), " ", goods.getSpecifications());
        ViewSetTextUtils.setTextViewText(tv_merchant_name, goodsResponseModel.getCompany_name());
        // Only the exact string "1" counts as collected; "0", null or anything else shows the
        // plain collect text.
        setCollect("1".equals(goodsResponseModel.getIs_collect()));
        banner.setDatas(goodsResponseModel.getPic_list());
    }

    /**
     * Keeps the flag, the selected state and the label in step; every change of collected state
     * goes through here.
     */
    private void setCollect(boolean collect) {
        isCollect = collect;
        tv_collect.setSelected(collect);
        ViewSetTextUtils.setTextViewText(tv_collect, collect ? "已收藏" : "收藏");
    }

    @Override
    public void getGoodsDetailSimilarListSuccess(List<GoodsResponseModel> goodsResponseModel) {
        mSimilarAdapter.setNewData(goodsResponseModel);
    }

    @Override
    public void getAllGoodsCouponSuccess(String json) {
        CouponTakeStatusResponseModel model = JsonUtil.fromJson(json, CouponTakeStatusResponseModel.class);
        // Coupons that can be taken come first, converted with 1, then those already taken,
        // converted with 2; the adapter gets the joined list.
        List<CouponModel> coupons = new ArrayList<>(AssistUtils.convertResponse(model.getCan_get_list(), null, 1));
        coupons.addAll(AssistUtils.convertResponse(model.getHad_get_list(), null, 2));
        mCouponAdapter.setNewData(coupons);
    }

    @Override
    public void getGoodsCouponSuccess(String msg) {
        ToastUtil.showShort(msg);
        // The whole coupon list is fetched again, so the list shown matches the server after the
        // take.
        presenter.getAllGoodsCoupon(mProductId);
    }

    @Override
    public void addOrCancelGoodsCollectionSuccess(String msg) {
        // The same reply serves both add and cancel, so the flag is flipped rather than set; after
        // a cancel, true becomes false.
        setCollect(!isCollect);
        ToastUtil.showShort(msg);
    }

    @Override
    public void addShoppingCartSuccess(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void clickMerchant() {
        MerChantGoodsActivity.start(this, mGoods.getCompany_id());
    }

    @Override
    public void clickService() {
        AssistUtils.showPhoneDialog(this, UserServiceUtil.getPlatform().getService_phone());
    }

    @Override
    public void clickShoppingCart() {
        MainActivity.start(this, 2);
    }

    @Override
    public void onAdded(GoodsModel goodsModel, int amount) {
        // The amount from the dialog is sent as a string, with the chosen specification from
        // specifications.
        presenter.addShoppingCart(mGoods.getCompany_id(), UserServiceUtil.getStoreId(), goodsModel.getProduct_id(), specifications(goodsModel), String.valueOf(amount));
    }

    @Override
    public void onBuy(GoodsModel goodsModel, int amount) {
        // A buy from this screen is always a one-item order: one product with its specification
        // and amount, marked as GOODS_DETAIL_TYPE.
        GoodsBuyModel.ProductInfoModel product = new GoodsBuyModel.ProductInfoModel();
        product.setProduct_id(goodsModel.getProduct_id());
        product.setSpecifications(specifications(goodsModel));
        product.setBuy_number(String.valueOf(amount));
        GoodsBuyModel goodsBuyModel = new GoodsBuyModel();
        goodsBuyModel.setProduct_info(Collections.singletonList(product));
        ConfirmOrderActivity.start(this, ConfirmOrderActivity.GOODS_DETAIL_TYPE, goodsBuyModel);
    }

    /** The specification chosen in the dialog, else the goods' own. */
    private static String specifications(GoodsModel goodsModel) {
        // Either the sku holder or its group list may be null; in both cases the product's own
        // specification is used.
        if (goodsModel.getSku() != null && goodsModel.getSku().getSku() != null) {
            for (SkuModel.SkuGroup group : goodsModel.getSku().getSku()) {
                // The first selected group in list order wins: groups A (not selected), B
                // (selected) and C (selected) give B's specifications.
                if (group.isSelected()) {
                    return group.getSpecifications();
                }
            }
        }
        return goodsModel.getSpecifications();
    }

    @Override
    public void unLogin() {
        // A not-logged-in reply sends the user to the login screen, and this screen stays open
        // behind it.
        LoginActivity.start(this);
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
