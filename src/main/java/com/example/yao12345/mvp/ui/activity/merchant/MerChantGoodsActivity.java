/*
 * Shows one merchant's storefront: a header with the merchant's info, a horizontal strip of
 * coupons, and three tabbed fragments. initView reads the merchant id passed to start, binds the
 * views, builds the coupon strip and the tabs, and asks for ad banners. loadData asks for the
 * merchant details and the coupon list. Presenter callbacks then fill the header, both coupon
 * lists and the fragments. The merchantModel field is set when details arrive and is read by
 * sharing, the notice dialog and coupon conversion. The app bar's collapse offset fades the
 * toolbar and swaps its icons.
 */
package com.example.yao12345.mvp.ui.activity.merchant;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.ShareModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.ui.popup_window.SharePopupWindowBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.commom.ContantsBase;
import com.example.mvplibrary.popup.popup_window.CommonPopupWindow;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.mvplibrary.view.layout.NestFrameLayout;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponTakeStatusResponseModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.presenter.contact.MerchantDetailContact;
import com.example.yao12345.mvp.presenter.contact.ShareParameterContact;
import com.example.yao12345.mvp.presenter.presenter.MerchantDetailPresenter;
import com.example.yao12345.mvp.presenter.presenter.ShareOperationParameter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.adapter.merchant.CommonCouponAdapter;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantGoodsCouponAdapter;
import com.example.yao12345.mvp.ui.fragment.merchant.MerchantCertificationFragment;
import com.example.yao12345.mvp.ui.fragment.merchant.MerchantGoodsFragment;
import com.example.yao12345.mvp.ui.fragment.merchant.MerchantIndexFragment;
import com.example.yao12345.mvp.ui.view.FluidLayout;
import com.example.yao12345.mvp.ui.view.NoScrollViewPager;
import com.example.yao12345.mvp.ui.view.recyclerview_item.ColorDividerDecoration;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabLayout;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabSelectedListener;
import com.example.yao12345.mvp.utils.ObjectUtils;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *      desc   : 商家商品界面
 * </pre>
 */
public class MerChantGoodsActivity extends BaseActivity<MerchantDetailContact.presenter>
        implements MerchantDetailContact.view, View.OnClickListener, OnRefreshListener, ShareParameterContact.view,
        AppBarLayout.OnOffsetChangedListener {

    private ImageView iv_left;
    private ImageView iv_more;
    private WeTabLayout mTabLayout;
    private RecyclerView rv_coupon;
    private LinearLayout ll_more;
    private NoScrollViewPager mViewPager;
    private MerchantGoodsCouponAdapter mMerchantGoodsCouponAdapter;
    private CommonCouponAdapter commonCouponAdapter;
    private FrameLayout fl_top;
    private NestLinearLayout ll_search;
    private ImageView tv_bg_merchant;
    private View v_cate_status;
    private LinearLayout ll_top;
    private LinearLayout ll_notice;
    private TextView tv_notice;
    private TextView tv_sales_num;
    private FluidLayout fl_other_tag;
    private TextView tv_merchant_name;
    private AppBarLayout abl_merchant_goods;
    private Toolbar toolbar;
    private NestFrameLayout fl_tag1;
    private FluidLayout fl_discount_tag;
    private LinearLayout ll_coupon;
    /**
     * Status bar height in pixels; it is measured in initView before findView runs, because
     * findView sizes v_cate_status with it.
     */
    private int statusHeight;
    private RadiusImageView iv_merchant_logo;
    private SmartRefreshLayout refreshLayout;

    /**
     * Builds share parameters; its result comes back through splicingParameterSuccess. It is
     * detached in onDestroy.
     */
    private ShareOperationParameter mShareOperationParameter;
    /**
     * The latest share popup, kept so onDestroy can dismiss it.
     */
    private CommonPopupWindow mPopupWindow;
    /**
     * 商家ID
     */
    private String mMerchantID;
    /**
     * Tab titles. Their order matches fragment indices 0 to 2 in initTabLayout, and the array
     * length sizes both the fragment array and the offscreen page limit.
     */
    private String[] mTitles = {"商家首页", "全部商品", "资质/配送"};
    private MerchantIndexFragment merchantIndexFragment;
    private MerchantGoodsFragment merchantGoodsFragment;
    private MerchantCertificationFragment merchantCertificationFragment;
    /**
     * 商家信息
     */
    private MerchantModel merchantModel;
    /**
     * Backs the horizontal coupon strip. updateCouponUI clears and refills it in place.
     */
    private List<CouponModel> couponModels = new ArrayList<>();

    /**
     * Starts the screen only when FastClick.isFastClick() returns true. The merchant id goes in
     * the "id" extra, which initView reads back.
     */
    public static void start(Context context, String merchantId) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MerChantGoodsActivity.class);
            intent.putExtra("id", merchantId);
            context.startActivity(intent);
        }
    }

    @Override
    public void unLogin() {
        // The presenter reports an unauthenticated state here, and the screen answers by opening
        // the login screen.
        LoginActivity.start(mContext);
    }

    @Override
    public MerchantDetailContact.presenter initPresenter() {
        return new MerchantDetailPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the share popup and detaches the share helper before the base teardown.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        if (null != mShareOperationParameter) {
            mShareOperationParameter.detach();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Makes the status bar transparent with dark icons, so the header image shows behind it.
        StatusBarUtils.setWindowStatusBarTransparent(this);
        StatusBarUtils.setStatusBarLightMode(MerChantGoodsActivity.this,true);
        mShareOperationParameter = new ShareOperationParameter(this);
        mShareOperationParameter.setContext(mContext);
        statusHeight = ScreenUtils.getStatusHeight(mContext);
        // Must be read before initTabLayout runs, because each fragment and the ad request receive
        // this id.
        mMerchantID = getIntent().getStringExtra("id");
        // The order matters: findView binds rv_coupon and the tab views that initCouponAdapter and
        // initTabLayout use next.
        findView();
        initCouponAdapter();
        initTabLayout();
    }

    private void findView() {
        fl_top = findViewById(R.id.fl_top);
        toolbar = findViewById(R.id.toolbar);
        abl_merchant_goods = findViewById(R.id.abl_merchant_goods);
        refreshLayout = findViewById(R.id.refreshLayout);
        tv_bg_merchant = findViewById(R.id.tv_bg_merchant);
        v_cate_status = findViewById(R.id.v_cate_status);
        ll_top = findViewById(R.id.ll_top);
        ll_search = findViewById(R.id.ll_search);
        iv_left = findViewById(R.id.iv_left);
        iv_more = findViewById(R.id.iv_more);
        tv_merchant_name = findViewById(R.id.tv_merchant_name);
        fl_other_tag = findViewById(R.id.fl_other_tag);
        tv_sales_num = findViewById(R.id.tv_sales_num);
        ll_notice = findViewById(R.id.ll_notice);
        tv_notice = findViewById(R.id.tv_notice);
        iv_merchant_logo = findViewById(R.id.iv_merchant_logo);
        rv_coupon = findViewById(R.id.rv_coupon);
        ll_more = findViewById(R.id.ll_more);
        fl_tag1 = findViewById(R.id.fl_tag1);
        fl_discount_tag = findViewById(R.id.fl_discount_tag);
        ll_coupon = findViewById(R.id.ll_coupon);
        mTabLayout = findViewById(R.id.mTabLayout);
        mViewPager = findViewById(R.id.mViewPager);
        ll_search.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        ll_notice.setOnClickListener(this);
        ll_more.setOnClickListener(this);
        // Pads the content below the transparent status bar by giving this spacer view the bar's
        // height.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v_cate_status.getLayoutParams();
        params.height = statusHeight;
        v_cate_status.setLayoutParams(params);
        // Pull-to-refresh and load-more are switched off for this layout.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Routes app bar scroll offsets to onOffsetChanged, which drives the toolbar fade.
        abl_merchant_goods.addOnOffsetChangedListener(this);
    }

    /**
     * 优惠券适配器
     */
    private void initCouponAdapter() {
        mMerchantGoodsCouponAdapter = new MerchantGoodsCouponAdapter();
        // Tapping any coupon in the strip opens the full coupon dialog rather than claiming that
        // coupon.
        mMerchantGoodsCouponAdapter.setOnItemClickListener((adapter, view, position) -> {
            showCouponDialog();
        });
        rv_coupon.setAdapter(mMerchantGoodsCouponAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Without an item animator, refreshing the data with setNewData redraws the items without
        // change animations.
        rv_coupon.setItemAnimator(null);
        rv_coupon.setLayoutManager(linearLayoutManager);
        // The horizontal spacing of 10dp is converted to pixels for the device density.
        rv_coupon.addItemDecoration(new ColorDividerDecoration(0, 0, DensityUtils.dp2px(MerChantGoodsActivity.this, 10), 1));
    }

    /**
     * Backs the dialog's coupon list. It is filled separately from couponModels, so the strip and
     * the dialog never hold the same list object.
     */
    private List<CouponModel> dialogCouponModels = new ArrayList<>();

    /**
     * 优惠券适配器（Dialog）
     */
    private void initCouponDialogAdapter(RecyclerView rv_coupon_dialog) {
        // A new adapter is made each time the dialog opens. The field points to the latest one, so
        // updateCouponUI can refresh an open dialog.
        commonCouponAdapter = new CommonCouponAdapter();
        rv_coupon_dialog.setAdapter(commonCouponAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_coupon_dialog.setItemAnimator(null);
        rv_coupon_dialog.setLayoutManager(linearLayoutManager);
        commonCouponAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CouponModel couponModel = (CouponModel) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.ll_take:
                    // A single coupon is claimed only when its status equals the literal "未领取".
                    // Taps on any other status do nothing. The claim uses the store id from
                    // UserServiceUtil, the coupon id and the merchant id.
                    if ("未领取".equals(couponModel.getCoupons_status())) {
                        presenter.getGoodsCoupon(UserServiceUtil.getStoreId(), couponModel.getCoupons_id(), mMerchantID);
                    }
                    break;
                case R.id.tv_one_key_take:
                    // Claims every coupon of this merchant in one request. Both claim paths end in
                    // a reload of the coupon list.
                    presenter.getAllGoodsCoupon(mMerchantID);
                    break;
                default:
                    break;
            }
        });
        // Gives the new adapter the same dialogCouponModels object that updateCouponUI refills.
        // The dialog therefore starts with whatever coupons were last loaded, and the list is
        // empty if none have arrived yet.
        commonCouponAdapter.setNewData(dialogCouponModels);
    }

    /**
     * 初始化页签及对应Fragment
     */
    private void initTabLayout() {
        @SuppressWarnings("unchecked")
        BaseFragment[] mFragments = new BaseFragment[mTitles.length];
        // Each fragment is stored both in the array given to the pager and in a field. The fields
        // let callbacks push banners and certification data to the fragments later.
        mFragments[0] = merchantIndexFragment = MerchantIndexFragment.newInstance(mMerchantID);
        mFragments[1] = merchantGoodsFragment = MerchantGoodsFragment.newInstance(mMerchantID);
        mFragments[2] = merchantCertificationFragment = MerchantCertificationFragment.newInstance(mMerchantID);
        FragmentAdapter mAdapter = new FragmentAdapter<>(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        // The limit equals the page count, so the pager can keep all three pages alive instead of
        // recreating them on swipe.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.attachToViewPager(mViewPager, mTitles);
        mTabLayout.setTabSelectedListener(new WeTabSelectedListener() {
            @Override
            public void onTabSelected(View tab, int position) {

            }

            @Override
            public void onPreTabSelected(View tab, int position) {

            }
        });
        // The ad request runs once here, not in loadData. Its result goes to all three fragments
        // through getMallAdListSuccess.
        presenter.getMallAdList("12", mMerchantID);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_merchant_goods;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected void loadData() {
        // Merchant details and coupons are requested independently. If the coupons arrive first,
        // updateCouponUI converts them with whatever merchantModel holds at that moment.
        presenter.getMerchantDetailInfo(mMerchantID);
        presenter.getCouponListForMerchant(mMerchantID);
    }

    /**
     * 更新商家UI
     */
    private void updateMerchantUI(MerchantModel merchantModel) {
        // If ObjectUtils.isNotEmpty rejects the model, nothing changes, including the stored
        // merchantModel.
        if (ObjectUtils.isNotEmpty(merchantModel)) {
            this.merchantModel = merchantModel;
            GlideImgManager.glideLoader(mContext, merchantModel.getBackground(), tv_bg_merchant);
            GlideImgManager.glideLoader(mContext, merchantModel.getSymbol(), iv_merchant_logo);
            ViewSetTextUtils.setTextViewText(tv_merchant_name, merchantModel.getShort_name());
            String tag = merchantModel.getLabel();
            List<String> discountTag = merchantModel.getActivity_tag();
            // Discount tags are always applied. The label string is split into tags only when it
            // is non-empty; otherwise fl_other_tag keeps its current contents.
            AssistUtils.setDiscountTag(mContext, fl_discount_tag, discountTag);
            if (ObjectUtils.isNotEmpty(tag)) {
                List<String> otherTag = AssistUtils.stringToList(tag);
                AssistUtils.setOtherTag(mContext, fl_other_tag, otherTag);

            }
            ViewSetTextUtils.setTextViewText(tv_sales_num, "在售商品：", merchantModel.getProduct_number());
            ViewSetTextUtils.setTextViewText(tv_notice, "公告： ", merchantModel.getNotice_title());
            // Depends on initTabLayout having already created the certification fragment.
            merchantCertificationFragment.updateData(merchantModel);
        }
    }

    /**
     * 更新优惠券UI
     */
    private void updateCouponUI(CouponTakeStatusResponseModel couponTakeStatusResponseModel) {
        if (ObjectUtils.isNotEmpty(couponTakeStatusResponseModel)) {
            // The strip list is rebuilt with claimable coupons first (converted with flag 1), then
            // already-claimed ones (flag 2), using the current merchantModel.
            couponModels.clear();
            couponModels.addAll(AssistUtils.convertResponse(couponTakeStatusResponseModel.getCan_get_list(), merchantModel, 1));
            couponModels.addAll(AssistUtils.convertResponse(couponTakeStatusResponseModel.getHad_get_list(), merchantModel, 2));
            mMerchantGoodsCouponAdapter.setNewData(couponModels);
            // The dialog list is converted again from the same response in the same order. Any
            // open dialog's adapter is refreshed with it.
            dialogCouponModels.clear();
            dialogCouponModels.addAll(AssistUtils.convertResponse(couponTakeStatusResponseModel.getCan_get_list(), merchantModel, 1));
            dialogCouponModels.addAll(AssistUtils.convertResponse(couponTakeStatusResponseModel.getHad_get_list(), merchantModel, 2));
            if (commonCouponAdapter != null) {
                commonCouponAdapter.setNewData(dialogCouponModels);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // The back icon simply finishes this activity.
                finish();
                break;
            case R.id.iv_more:
                // Sharing is possible only after details have loaded. The short name is passed
                // twice, and the link is SHARE_MERCHANT_INDEX_PAGE followed by the merchant id.
                // The popup appears later, in splicingParameterSuccess.
                if (ObjectUtils.isNotEmpty(this.merchantModel)) {
                    mShareOperationParameter.splicingParameter(
                            this.merchantModel.getShort_name(),
                            this.merchantModel.getSymbol(),
                            this.merchantModel.getNotice_title(),
                            this.merchantModel.getShort_name(),
                            ContantsBase.SHARE_MERCHANT_INDEX_PAGE + mMerchantID,
                            false);
                }
                break;
            case R.id.ll_more:
                showCouponDialog();
                break;
            case R.id.ll_notice:
                showNoticeDialog();
                break;
            case R.id.ll_search:
                // Opens the product search for this merchant with an empty starting keyword.
                MerchantSearchProductListActivity.start(this, mMerchantID, "");
                break;
            default:
                break;
        }
    }

    /**
     * 显示公告Dialog
     */
    private void showNoticeDialog() {
        try {
            // Without loaded details there is nothing to show, so the tap is ignored. The title
            // and body come from the merchant's notice fields.
            if (ObjectUtils.isNotEmpty(merchantModel)) {
                CustomDialog.build(MerChantGoodsActivity.this, R.layout.dialog_merchant_goods_notice, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        ImageView iv_close = v.findViewById(R.id.iv_close);
                        TextView tv_title = v.findViewById(R.id.tv_title);
                        TextView tv_content = v.findViewById(R.id.tv_content);
                        tv_title.setText(merchantModel.getNotice_title());
                        tv_content.setText(merchantModel.getNotice_content());
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the bottom-aligned, full-screen notice dialog; being
                                // cancelable, it also closes on back or an outside touch.
                                dialog.doDismiss();
                            }
                        });
                    }
                })
                        .setAlign(BaseDialog.ALIGN.BOTTOM)
                        .setFullScreen(true)
                        .setCancelable(true)
                        .show();
            }

        } catch (Exception e) {
            // Any exception while building or showing the dialog is only printed, so the screen
            // stays open.
            e.printStackTrace();
        }
    }

    /**
     * 显示优惠券Dialog
     */
    private void showCouponDialog() {
        try {
            // Unlike the notice dialog, this one opens even before any coupons have loaded.
            CustomDialog.build(MerChantGoodsActivity.this, R.layout.dialog_merchant_goods_coupon, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    ImageView iv_close = v.findViewById(R.id.iv_close);
                    TextView tv_title = v.findViewById(R.id.tv_title);
                    RecyclerView rc_coupon_dialog = v.findViewById(R.id.rc_coupon_dialog);
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                    // The dialog's RecyclerView exists only after binding, so its adapter is
                    // created here each time the dialog is shown.
                    initCouponDialogAdapter(rc_coupon_dialog);
                }
            })
                    .setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the merchant details and coupon list, but not the ad banners.
        loadData();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 when the bar is expanded down to minus the total scroll range
        // when collapsed, so alpha goes from 0 to 1. For example, an offset of -150 with a range
        // of 300 gives 0.5.
        float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
        toolbar.setBackgroundColor(changeAlpha(Color.WHITE, alpha));
        // Past 0.4 the toolbar is mostly white, so dark icons replace the white ones. With alpha
        // 0.5 the dark back and share icons are shown.
        if (alpha > 0.4) {
            iv_left.setImageResource(R.mipmap.icon_back_black);
            iv_more.setImageResource(R.mipmap.ic_share_black);
        } else {
            iv_left.setImageResource(R.mipmap.icon_back_white);
            iv_more.setImageResource(R.mipmap.ic_share);
        }
    }

    @SuppressLint("WrongConstant")
    private int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Scales the colour's alpha and truncates. White has alpha 255, so a fraction of 0.5 gives
        // (int) 127.5 = 127, while red, green and blue are unchanged.
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void getMerchantDetailInfoSuccess(MerchantModel model) {
        updateMerchantUI(model);
    }

    @Override
    public void getCouponListForMerchantSuccess(CouponTakeStatusResponseModel couponTakeStatusResponseModel) {
        updateCouponUI(couponTakeStatusResponseModel);
    }

    @Override
    public void getGoodsCouponSuccess(String model) {
        ToastUtil.showShort("领取优惠券成功");
        // Re-fetches the coupon list after a successful claim, so the strip and any open dialog
        // show the new statuses.
        presenter.getCouponListForMerchant(mMerchantID);
    }

    @Override
    public void getAllGoodsCouponSuccess(String model) {
        ToastUtil.showShort("领取优惠券成功");
        // Same as a single claim: a toast, then a reload of the coupon list.
        presenter.getCouponListForMerchant(mMerchantID);
    }

    @Override
    public void getMallAdListSuccess(String locateId, List<AdvertisementModel> data) {
        // The same banner list goes to each of the three fragments; the null checks skip any
        // fragment not yet created.
        if (merchantIndexFragment != null) {
            merchantIndexFragment.updateBanner(data);
        }
        if (merchantGoodsFragment != null) {
            merchantGoodsFragment.updateBanner(data);
        }
        if (merchantCertificationFragment != null) {
            merchantCertificationFragment.updateBanner(data);
        }
    }

    @Override
    public void splicingParameterSuccess(ShareModel shareModel) {
        // A new popup is built for each share result, and the field keeps only the latest one. The
        // popup is anchored at the bottom of the window's decor view.
        mPopupWindow = new SharePopupWindowBuilder(this, true)
                .setShareModel(shareModel)
                .build();
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
