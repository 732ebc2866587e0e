/*
 * Drives the account tab: a header with the signed-in user's name, certification label and avatar,
 * four shortcut cards, two five-column icon grids for order states and tools, and an advertising
 * banner. init wires the views, creates a second presenter for ad clicks, configures the banner
 * and renders the header from UserServiceUtil. firstLoad asks MyPresenter for ads, and the answer
 * fills the banner in getMallAdListSuccess. Pull-to-refresh and the broadcasts in
 * initBroadcastReceiver both call presenter.getUserInfo, whose success caches the user and repeats
 * updateUI. Most navigation sits behind a login check, and grid taps dispatch on each item's type
 * value set in constructData.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.easy_refresh_layout.EasyRefreshLayout;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.MyOrderCountModel;
import com.example.yao12345.mvp.data.bean.MyOrderItemModel;
import com.example.yao12345.mvp.data.bean.MyToolsItemModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.MyContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.MyPresenter;
import com.example.yao12345.mvp.ui.activity.account.AccountSafeIndexActivity;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageCenterActivity;
import com.example.yao12345.mvp.ui.activity.mine.PlatformQualificationActivity;
import com.example.yao12345.mvp.ui.activity.my.AboutActivity;
import com.example.yao12345.mvp.ui.activity.my.MyAuthActivity;
import com.example.yao12345.mvp.ui.activity.my.MyCollectActivity;
import com.example.yao12345.mvp.ui.activity.my.MyCouponActivity;
import com.example.yao12345.mvp.ui.activity.my.MyWalletActivity;
import com.example.yao12345.mvp.ui.activity.my.SettingActivity;
import com.example.yao12345.mvp.ui.activity.order.AfterSaleOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.MyOrderActivity;
import com.example.yao12345.mvp.ui.adapter.MyOrderItemAdapter;
import com.example.yao12345.mvp.ui.adapter.MyToolsItemAdapter;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImageCommonAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.MyServiceRecyclerViewItemDecoration;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.example.yao12345.mvp.utils.ObjectUtils;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MyContact.view for user and ad results and ClickAdvertisementHandleContact.view for
 * the ad-click presenter. One OnClickListener serves the header, the cards and the message icon,
 * and it dispatches on the view ID.
 */
public class MyFragment extends BaseFragment<MyContact.presenter> implements View.OnClickListener, MyContact.view, ClickAdvertisementHandleContact.view {
    private ImageView imgMySetting;
    private EasyRefreshLayout easyRefreshLayout;
    private RadiusImageView imgMyHeadPortrait;
    private TextView tvMyName;

    MyOrderItemAdapter mMyOrderItemAdapter;
    MyToolsItemAdapter mMyToolsItemAdapter;
    /**
     * Filled in constructData and handed to the order adapter; it is cleared there first, so
     * repeated calls don't duplicate entries.
     */
    private List<MyOrderItemModel> orderList = new ArrayList<>();
    private LinearLayout llMyAllOrder;
    private RecyclerView rvMyOrder;
    private RecyclerView rvMyTools;
    private LinearLayout llMyPageTitleBar;

    private RelativeLayout rlMyInformation;
    private Banner banner;

    private LinearLayout LLMyModifyData;

    private TextView tv_auth_state;
    private FrameLayout fl_message;
    private ImageView iv_message;
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
    /**
     * Parallel lists: bannerTopList holds the image models the banner shows and bannerAds the ads
     * behind them, index for index, so a banner position maps straight back to its ad.
     */
    private List<BannerModel> bannerTopList = new ArrayList<>();
    private List<AdvertisementModel> bannerAds = new ArrayList<>();
    /**
     * Reassigned by each initCardView call, so after initView they point at the views of the last
     * card set up, the collect card.
     */
    private ImageView imgCardImage;
    private TextView tvCardName;
    private LinearLayout llPractical;

    @Override
    public MyContact.presenter initPresenter() {
        // MyPresenter gets this fragment as its view, so its results come back through the
        // MyContact.view callbacks below.
        return new MyPresenter(this);
    }

    /**
     * Order matters: initView must run first because initBanner and updateUI use the views it
     * looks up, and the ad-click presenter is created before any banner tap can reach it.
     */
    @Override
    protected void init() {
        initView();
        // Banner taps go to this separate presenter, which is given the context here and again on
        // each click.
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        initBanner();
        updateUI();
    }

    private void initBanner() {

        // The banner starts over the empty bannerTopList; getMallAdListSuccess later fills that
        // list and calls setDatas.
        banner.setAdapter(new BannerImageCommonAdapter(bannerTopList))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // position indexes bannerAds because both lists are built in the same
                        // loop; for example, the second page (position 1) hands bannerAds.get(1)
                        // to the ad presenter.
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position));
                    }
                });
    }

    /**
     * Renders the header from the cached token, user and store, so it has to run again after
     * UserServiceUtil.setUser before new data shows.
     */
    private void updateUI() {
        // A non-empty token counts as signed in.
        if (ObjectUtils.isNotEmpty(UserServiceUtil.getToken())) {
            String nickName = UserServiceUtil.getUser().getMinip_user_name();
            String imageUrl = UserServiceUtil.getUser().getMinip_head_photo();
            // Falls back to the phone number when the account has no display name.
            if (ObjectUtils.isEmpty(nickName))
                nickName = UserServiceUtil.getUser().getHandset();
            // Default label, kept for pharmacies and any unrecognised store type; it is replaced
            // for the two personal types or when no store is bound.
            String authState = "门店已认证";

            StoreModel mStoreModel = UserServiceUtil.getStore();
            if (ObjectUtils.isNotEmpty(mStoreModel)) {
                // Both personal apply types show the purchaser name with the personal label; for
                // example, apply_type "个体户" shows getPurchase_name() and "个人已认证".
                if ("个人".equals(mStoreModel.getApply_type())) {
                    nickName = mStoreModel.getPurchase_name();
                    authState = "个人已认证";
                } else if ("个体户".equals(mStoreModel.getApply_type())) {
                    nickName = mStoreModel.getPurchase_name();
                    authState = "个人已认证";
                } else if ("药店".equals(mStoreModel.getApply_type())) {
                    nickName = mStoreModel.getStores_name();
                } else {
                    nickName = mStoreModel.getStores_name();
                }
            } else {
                // Without a store, the name from the user account stays, but the label says
                // uncertified.
                authState = "您尚未认证";
            }

            tvMyName.setText(nickName);
            tv_auth_state.setText(authState);
            // With an empty URL the avatar view is left alone, so it keeps whatever it showed
            // before.
            if (ObjectUtils.isNotEmpty(imageUrl))
                GlideImgManager.glideLoader(mContext, imageUrl, imgMyHeadPortrait);
        } else {
            // Signed-out state: tapping the name opens login (see onClick).
            tvMyName.setText("点击登录/注册");
            tv_auth_state.setText("您尚未认证");
            imgMyHeadPortrait.setImageResource(R.mipmap.icon_head_def);
        }
    }

    private boolean isCanLoadData = false;

    /**
     * Records the flag and calls loadData only when it is set to true.
     */
    public void setCanLoadData(boolean canLoadData) {
        isCanLoadData = canLoadData;
        if (isCanLoadData) {
            loadData();
        }
    }

    /**
     * The body is empty, so setCanLoadData(true) has no further effect here.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void firstLoad() {
        // Requests ads of type "9"; the result arrives in getMallAdListSuccess, which fills and
        // then shows or hides the banner.
        presenter.getMallAdList("9", "");
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Login, store switch and the recharge broadcast all fetch the user again, so the
                // header reflects the new account or store; the answer lands in
                // getUserInfoSuccess.
                switch (intent.getAction()) {
                    case "login_success":
                    case "switch_store":
                        presenter.getUserInfo();
                        break;
                    case "update_mine":
                        // The extra defaults to false, so a broadcast without "value" hides the
                        // unread dot.
                        boolean hasUnread = intent.getBooleanExtra("value", false);
                        iv_message.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
                        break;
                    case "chongzhisuccess":
                        presenter.getUserInfo();
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // Lists the same four actions the receiver's switch handles; an action handled only in the
        // switch would never pass this filter.
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        filter.addAction("switch_store");
        filter.addAction("update_mine");
        filter.addAction("chongzhisuccess");
        return filter;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_my;
    }

    private void initView() {
        setTitleText("我的");
        llMyPageTitleBar = view.findViewById(R.id.ll_my_page_title_bar);
        imgMySetting = view.findViewById(R.id.img_my_setting);
        easyRefreshLayout = view.findViewById(R.id.easyRefreshLayout);
        rlMyInformation = view.findViewById(R.id.rl_my_information);
        LLMyModifyData = view.findViewById(R.id.LL_my_modify_data);
        imgMyHeadPortrait = view.findViewById(R.id.img_my_head_portrait);
        tvMyName = view.findViewById(R.id.tv_my_name);
        llPractical = view.findViewById(R.id.ll_practical);

        llMyAllOrder = view.findViewById(R.id.ll_my_all_order);
        rvMyOrder = view.findViewById(R.id.rv_my_order);
        rvMyTools = view.findViewById(R.id.rv_my_tools);
        banner = view.findViewById(R.id.banner);
        tv_auth_state = view.findViewById(R.id.tv_auth_state);
        fl_message = view.findViewById(R.id.fl_message);
        iv_message = view.findViewById(R.id.iv_message);

        // Pull-to-refresh is the manual way to reload user info.
        easyRefreshLayout.addEasyEvent(getEasyEvent());
        fl_message.setOnClickListener(this);
        imgMySetting.setOnClickListener(this);
        tvMyName.setOnClickListener(this);
        llMyAllOrder.setOnClickListener(this);

        // The cast requires the title bar's parent to be a RelativeLayout; otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llMyPageTitleBar.getLayoutParams();
        // The bar grows by the status bar height, and the same amount goes into top padding,
        // leaving a 50dp content area below the status bar. For example, if dp2px gives 150 and
        // the status bar is 72px, the height is 222px with 72px of padding.
        layoutParams.height = DensityUtils.dp2px(getContext(), 50) + ScreenUtils.getStatusHeight(getContext());
        llMyPageTitleBar.setLayoutParams(layoutParams);
        llMyPageTitleBar.setPadding(0, ScreenUtils.getStatusHeight(getContext()), 0, 0);

        // Each card container gets its label and icon from initCardView by index 0 to 3, and its
        // tap is handled in onClick by container ID.
        View viewCardMyWallet = view.findViewById(R.id.container_my_wallet);
        initCardView(0, viewCardMyWallet);
        View viewCardCoupon = view.findViewById(R.id.container_coupon);
        initCardView(1, viewCardCoupon);
        View viewCardKefu = view.findViewById(R.id.container_kefu);
        initCardView(2, viewCardKefu);
        View viewCardCollect = view.findViewById(R.id.container_collect);
        initCardView(3, viewCardCollect);

        viewCardMyWallet.setOnClickListener(this);
        viewCardCoupon.setOnClickListener(this);
        viewCardKefu.setOnClickListener(this);
        viewCardCollect.setOnClickListener(this);

        // Five spans for five items lays every order state out in a single row.
        StaggeredGridLayoutManager orderLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        orderLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        rvMyOrder.setLayoutManager(orderLayoutManager);
        // With no item animator, setNewData swaps items without change animations.
        rvMyOrder.setItemAnimator(null);
        rvMyOrder.addItemDecoration(new MyServiceRecyclerViewItemDecoration(getContext(), DensityUtils.dp2px(getContext(), 5), 5));
        // Lets the grid scroll with the page instead of taking scroll gestures itself.
        rvMyOrder.setNestedScrollingEnabled(false);
        mMyOrderItemAdapter = new MyOrderItemAdapter();
        rvMyOrder.setAdapter(mMyOrderItemAdapter);
        mMyOrderItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the type set in constructData: 0 to 3 open the order list at that
                // same tab index, 4 opens after-sale orders, and anything else does nothing. No
                // login check is made here.
                MyOrderItemModel model = mMyOrderItemAdapter.getItem(position);
                switch (model.getType()) {
                    case 0:
                        MyOrderActivity.start(getContext(), 0);
                        break;
                    case 1:
                        MyOrderActivity.start(getContext(), 1);
                        break;
                    case 2:
                        MyOrderActivity.start(getContext(), 2);
                        break;
                    case 3:
                        MyOrderActivity.start(getContext(), 3);
                        break;
                    case 4:
                        AfterSaleOrderActivity.start(getContext(), 0);
                        break;
                }
            }
        });

        // Set up the same way as the order grid: five spans, no animator, the same decoration and
        // no nested scrolling.
        StaggeredGridLayoutManager toolsLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        toolsLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        rvMyTools.setLayoutManager(toolsLayoutManager);
        rvMyTools.setItemAnimator(null);
        rvMyTools.addItemDecoration(new MyServiceRecyclerViewItemDecoration(getContext(), DensityUtils.dp2px(getContext(), 5), 5));
        rvMyTools.setNestedScrollingEnabled(false);
        mMyToolsItemAdapter = new MyToolsItemAdapter();
        rvMyTools.setAdapter(mMyToolsItemAdapter);
        mMyToolsItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyToolsItemModel model = mMyToolsItemAdapter.getItem(position);
                switch (model.getType()) {
                    case 0:
                        // Service hotline: opens a call dialog for the platform's service phone;
                        // the cast requires the host activity to be an AppCompatActivity.
                        AssistUtils.showPhoneDialog((AppCompatActivity) getActivity(), UserServiceUtil.getPlatform().getService_phone());
                        break;
                    case 1:
                        // Account security and identity sit behind the login check; qualifications
                        // and about open without one.
                        if (LogoutHelper.isLogin(mContext))
                            AccountSafeIndexActivity.start(mContext);
                        break;
                    case 2:
                        if (LogoutHelper.isLogin(mContext))
                            MyAuthActivity.start(mContext);
                        break;
                    case 3:
                        PlatformQualificationActivity.start(mContext);
                        break;
                    case 4:
                        AboutActivity.start(mContext);
                        break;
                }
            }
        });

        // Must come after both adapters are created above, since constructData pushes data
        // straight into them.
        constructData();
    }

    /**
     * Builds the fixed five order entries and five tool entries. Each entry's type equals its loop
     * index, which is the value the item click handlers switch on, so reordering cases here
     * changes what a tap opens.
     */
    private void constructData() {
        orderList.clear();
        for (int i = 0; i < 5; i++) {
            MyOrderItemModel myOrderItemModel = new MyOrderItemModel();
            switch (i) {
                case 0:
                    myOrderItemModel.setName("待付款");
                    myOrderItemModel.setRes(R.mipmap.ic_myorder1);
                    myOrderItemModel.setType(0);
                    orderList.add(myOrderItemModel);
                    break;
                case 1:
                    myOrderItemModel.setName("待发货");
                    myOrderItemModel.setRes(R.mipmap.ic_myorder2);
                    myOrderItemModel.setType(1);
                    orderList.add(myOrderItemModel);
                    break;
                case 2:
                    myOrderItemModel.setName("待收货");
                    myOrderItemModel.setRes(R.mipmap.ic_myorder3);
                    myOrderItemModel.setType(2);
                    orderList.add(myOrderItemModel);
                    break;
                case 3:
                    myOrderItemModel.setName("已完成");
                    myOrderItemModel.setRes(R.mipmap.ic_myorder4);
                    myOrderItemModel.setType(3);
                    orderList.add(myOrderItemModel);
                    break;
                case 4:
                    myOrderItemModel.setName("售后");
                    myOrderItemModel.setRes(R.mipmap.ic_myorder5);
                    myOrderItemModel.setType(4);
                    orderList.add(myOrderItemModel);
                    break;
                default:
                    myOrderItemModel.setName("");
                    myOrderItemModel.setRes(R.mipmap.icon_my_store_select);
                    myOrderItemModel.setType(-1);
                    orderList.add(myOrderItemModel);
            }
        }
        mMyOrderItemAdapter.setNewData(orderList);

        // A fresh list on each call, unlike orderList, which is a reused field.
        List<MyToolsItemModel> toolsList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            MyToolsItemModel myToolsItemModel = new MyToolsItemModel();
            switch (i) {
                case 0:
                    myToolsItemModel.setName("服务热线");
                    myToolsItemModel.setRes(R.mipmap.ic_my_lv3_1);
                    myToolsItemModel.setType(0);
                    break;
                case 1:
                    myToolsItemModel.setName("账户安全");
                    myToolsItemModel.setRes(R.mipmap.ic_my_lv3_2);
                    myToolsItemModel.setType(1);
                    break;
                case 2:
                    myToolsItemModel.setName("我的身份");
                    myToolsItemModel.setRes(R.mipmap.ic_my_lv3_3);
                    myToolsItemModel.setType(2);
                    break;
                case 3:
                    myToolsItemModel.setName("资质条件");
                    myToolsItemModel.setRes(R.mipmap.ic_my_lv3_4);
                    myToolsItemModel.setType(3);
                    break;
                case 4:
                    myToolsItemModel.setName("关于我们");
                    myToolsItemModel.setRes(R.mipmap.ic_my_lv3_5);
                    myToolsItemModel.setType(4);
                    break;
                default:
                    myToolsItemModel.setName("");
                    myToolsItemModel.setRes(R.mipmap.icon_home_store_select);
                    myToolsItemModel.setType(-1);
            }
            toolsList.add(myToolsItemModel);
        }
        mMyToolsItemAdapter.setNewData(toolsList);
    }

    /**
     * type picks label and icon: 0 wallet, 1 coupons, 2 customer service, 3 collection; any other
     * value leaves the card's views as the layout set them.
     */
    private void initCardView(int type, View viewContainer) {
        tvCardName = viewContainer.findViewById(R.id.tv_name);
        imgCardImage = viewContainer.findViewById(R.id.img_card_type);
        switch (type) {
            case 0:
                ViewSetTextUtils.setTextViewText(tvCardName, "我的钱包");
                imgCardImage.setImageResource(R.mipmap.ic_my_lv1_1);
                break;
            case 1:
                ViewSetTextUtils.setTextViewText(tvCardName, "优惠券");
                imgCardImage.setImageResource(R.mipmap.ic_my_lv1_2);
                break;
            case 2:
                ViewSetTextUtils.setTextViewText(tvCardName, "客服");
                imgCardImage.setImageResource(R.mipmap.ic_my_lv1_3);
                break;
            case 3:
                ViewSetTextUtils.setTextViewText(tvCardName, "我的收藏");
                imgCardImage.setImageResource(R.mipmap.ic_my_lv1_4);
                break;
        }
    }

    protected EasyRefreshLayout.EasyEvent getEasyEvent() {
        return new EasyRefreshLayout.EasyEvent() {

            @Override
            public void onLoadMore() {
                // There is nothing to page, so load-more ends at once.
                easyRefreshLayout.refreshComplete();
            }

            @Override
            public void onRefreshing() {
                L.i("刷新");
                // The spinner stops in getUserInfoSuccess, not here.
                presenter.getUserInfo();
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Settings opens for anyone, and the name opens login only when signed out; every other
        // target is behind LogoutHelper.isLogin.
        switch (v.getId()) {
            case R.id.img_my_setting:
                SettingActivity.start(getActivity());
                break;

            case R.id.tv_my_name:
                if (!UserServiceUtil.isLogin())
                    LoginActivity.start(mContext);
                break;

            case R.id.ll_my_all_order:
                if (LogoutHelper.isLogin(mContext))
                    MyOrderActivity.start(getContext(), 0);
                break;

            case R.id.fl_message:
                if (LogoutHelper.isLogin(mContext))
                    MessageCenterActivity.start(getContext());
                break;

            case R.id.container_my_wallet:
                if (LogoutHelper.isLogin(mContext))
                    MyWalletActivity.start(getActivity());
                break;
            case R.id.container_coupon:
                if (LogoutHelper.isLogin(mContext))
                    MyCouponActivity.start(getActivity());
                break;
            case R.id.container_kefu://客服
                if (LogoutHelper.isLogin(mContext))
                    AssistUtils.callWxService(mContext, UserServiceUtil.getUser().getWx_shop_id(), UserServiceUtil.getUser().getWx_kf_id_url());
                break;
            case R.id.container_collect:
                if (LogoutHelper.isLogin(mContext))
                    MyCollectActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void getMallAdListSuccess(String adType, List<AdvertisementModel> list) {
        // Cleared before the check, so an empty or null result leaves no stale pages and the
        // banner is hidden below.
        bannerTopList.clear();
        if (ObjectUtils.isNotEmpty(list) && list.size() > 0) {
            // bannerAds is replaced only on a non-empty result, and the shared loop order keeps
            // banner positions and ad indexes aligned; for example, three ads give three pages at
            // positions 0, 1 and 2.
            bannerAds = list;
            for (AdvertisementModel model : list) {
                BannerModel bannerModel = new BannerModel();
                bannerModel.setUrl(model.getImg_app());
                bannerTopList.add(bannerModel);
            }
            banner.setDatas(bannerTopList);
        }
        if (ObjectUtils.isEmpty(bannerTopList))
            banner.setVisibility(View.GONE);
        else
            banner.setVisibility(View.VISIBLE);
    }

    @Override
    public void getUserInfoSuccess(UserModel model) {
        // Stops the pull-to-refresh spinner, caches the user and re-renders the header; the same
        // path serves refresh and every broadcast that fetches the user again.
        easyRefreshLayout.refreshComplete();
        UserServiceUtil.setUser(model);
        updateUI();
    }

    /**
     * The body is empty, so this callback leaves the header as it is.
     */
    @Override
    public void unLogin() {
    }

    /**
     * The list is ignored, and the order grid keeps the fixed entries from constructData.
     */
    @Override
    public void orderStatusListSuccess(List<MyOrderCountModel> list) {

    }
}
