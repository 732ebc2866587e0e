/*
 * Runs the home tab of a mall app: a paged two-column goods list, with a header of ad banners,
 * icon entrances, a headline marquee, paged recommendation cards and timed activity zones, plus an
 * unread-message marker and a one-time ad popup. On page 1, loadData asks the list presenter for
 * each header ad slot, the headlines and the activity zones, and on every page it asks for read
 * status and goods. Each presenter callback fills its own header part, and ad slots come back
 * through getMallAdListSuccess keyed by their slot string. A tapped ad of any kind goes to the
 * shared ClickAdvertisementHandlePresenter, and local broadcasts trigger refreshes or status
 * checks.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.data.bean.IconEntranceModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.mvplibrary.view.layout.NestRelativeLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.data.bean.message.MessageReadStatusModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.HomeContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.HomePresenter;
import com.example.yao12345.mvp.ui.activity.auth.AuthCreateActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageCenterActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageMallHeadLineActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchIndexActivity;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImageCommonAdapter;
import com.example.yao12345.mvp.ui.adapter.home.ActivityAdapter;
import com.example.yao12345.mvp.ui.adapter.home.CommonGoodsG2Adapter;
import com.example.yao12345.mvp.ui.adapter.home.IconEntranceAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.StaggeredDividerItemDecorationInShoppingCar;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.example.yao12345.mvp.utils.ObjectUtils;
import com.example.yao12345.mvp.utils.PermissionUtils;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for two presenters: the list presenter from initRecyclerPresenter supplies
 * goods and header data, and the advertisement presenter turns a tapped ad into its action.
 */
public class HomeFragment extends BaseRecyclerFragment<HomeContact.presenter> implements View.OnClickListener, HomeContact.view, ClickAdvertisementHandleContact.view {


    /**
     * Built on the first popup request and then kept, so later requests reuse this same dialog.
     */
    private Dialog mDialog;
    private ImageView iv_bg_top;
    private FrameLayout fl_message;
    private ImageView iv_message;
    private LinearLayout mLlSearch;
    private View mVCateStatus;
    private ImageView mIvLeft;
    private NestRelativeLayout rl_authentication;


    //headview
    private Banner banner_top;
    private RecyclerView rv_guide;
    private Banner banner_push;
    private ImageView iv_bg_recommend;
    private LinearLayout ll_vp_scroll;
    private MarqueeView mv_notices;
    private NestLinearLayout nl_scroll;
    private TextView tv_look_up;
    private ViewPager vp_recommend;
    /**
     * Holds only image URLs for the top banner adapter; bannerAds keeps the source ads in the same
     * order, so a tap at banner position n maps to bannerAds.get(n).
     */
    private List<BannerModel> bannerTopList = new ArrayList<>();
    private List<AdvertisementModel> bannerAds = new ArrayList<>();
    private List<AdvertisementModel> pushAds = new ArrayList<>();
    /**
     * Image URLs for the push banner, index-aligned with pushAds in the same way that
     * bannerTopList is aligned with bannerAds.
     */
    private List<BannerModel> pushList = new ArrayList<>();
    /**
     * Icon entries for the guide grid, index-aligned with iconAds so a tapped icon maps to its ad.
     */
    private List<IconEntranceModel> iconEntranceList = new ArrayList<>();
    private List<AdvertisementModel> iconAds = new ArrayList<>();
    private List<AdvertisementModel> recommendAds = new ArrayList<>();
    /**
     * First ad of slot 4 that has an app image; it stays null until one arrives, and until then
     * the background tap is ignored.
     */
    private AdvertisementModel bgIvAd;
    private IconEntranceAdapter mIconEntranceAdapter;
    private LinearLayout ll_recommend;
    private int mSelectedPosition = 0;
    private CommonGoodsG2Adapter mCommonGoodsG2Adapter;
    private RxPermissions rxPermissions = null;

    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;

    private List<ActivityResponseModel> activityResponseModels = new ArrayList<>();
    private RecyclerView rv_activity;
    private ActivityAdapter activityAdapter;
    private int offSet;


    private boolean isCanLoadData = false;


    @Override
    public HomeContact.presenter initRecyclerPresenter() {
        return new HomePresenter(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void init() {
        super.init();
        // Created here, bound to this fragment, so the camera button has an instance to request
        // permission with.
        rxPermissions = new RxPermissions(this);
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        // The presenter gets the context before any banner, icon or popup tap can hand it an ad.
        mClickAdvertisementHandlePresenter.setContext(mContext);
        findView();
    }

    private void findView() {
        iv_bg_top = view.findViewById(R.id.iv_bg_top);
        fl_message = view.findViewById(R.id.fl_message);
        iv_message = view.findViewById(R.id.iv_message);

        mLlSearch = view.findViewById(R.id.ll_search);
        mVCateStatus = view.findViewById(R.id.v_cate_status);
        mIvLeft = view.findViewById(R.id.iv_left);
        rl_authentication = view.findViewById(R.id.rl_authentication);


        //针对沉浸式状态栏，占位
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVCateStatus.getLayoutParams();
        // The cast needs v_cate_status to sit inside a LinearLayout, and the spacer takes the
        // status bar height so the bar below it starts under the status bar.
        layoutParams.height = ScreenUtils.getStatusHeight(getContext());
        mVCateStatus.setLayoutParams(layoutParams);


        rv_base_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        fl_message.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        mLlSearch.setOnClickListener(this);
        rl_authentication.setOnClickListener(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {

        // Created once, so repeated getAdapter calls return the same adapter and keep its data.
        if (mCommonGoodsG2Adapter == null) {
            mCommonGoodsG2Adapter = new CommonGoodsG2Adapter();
        }
        // The decoration is added only when none exists yet, so repeated calls don't stack
        // spacing; both gaps are 10dp converted to pixels.
        if (rv_base_recycler.getItemDecorationCount() == 0) {
            rv_base_recycler.addItemDecoration(new StaggeredDividerItemDecorationInShoppingCar(mContext, DensityUtils.dp2px(
                    mContext, 10), DensityUtils.dp2px(mContext, 10)));
        }
        return mCommonGoodsG2Adapter;
    }

    @Override
    protected View getHeadView() {
        return addHeadView();
    }

    private View addHeadView() {
        // Inflated without a parent, so the root's XML layout size attributes are not applied at
        // this point.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_head_home, null);
        banner_top = headView.findViewById(R.id.banner_top);
        rv_guide = headView.findViewById(R.id.rv_guide);
        banner_push = headView.findViewById(R.id.banner_push);
        nl_scroll = headView.findViewById(R.id.nl_scroll);
        mv_notices = headView.findViewById(R.id.mv_notices);
        tv_look_up = headView.findViewById(R.id.tv_look_up);
        iv_bg_recommend = headView.findViewById(R.id.iv_bg_recommend);
        vp_recommend = headView.findViewById(R.id.vp_recommend);
        ll_vp_scroll = headView.findViewById(R.id.ll_vp_scroll);
        ll_recommend = headView.findViewById(R.id.ll_recommend);
        rv_activity = headView.findViewById(R.id.rv_activity);

        nl_scroll.setOnClickListener(this);
        iv_bg_recommend.setOnClickListener(this);

        // The views are looked up first because each init step wires adapters and listeners to
        // them; data fills them later through the presenter callbacks.
        initBannerTop();
        initBannerPush();
        initRvGuide();
        initMarqueeView();
        initRecommend();
        initActivity();
        return headView;
    }

    private  void initBannerTop() {

        // The adapter holds bannerTopList itself; updateBannerTop refills that same list and
        // passes it to setDatas, and the lifecycle observer ties the banner to this fragment's
        // lifecycle.
        banner_top.setAdapter(new BannerImageCommonAdapter(bannerTopList))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .addBannerLifecycleObserver(this)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The position indexes bannerAds, which updateBannerTop keeps in step with
                        // the URLs the banner shows.
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position));
                    }
                });
    }

    private void initBannerPush() {

        banner_push.setAdapter(new BannerImageCommonAdapter(pushList))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .addBannerLifecycleObserver(this)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The position indexes pushAds, which updatePush fills in the same order
                        // as pushList.
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, pushAds.get(position));
                    }
                });
    }

    private void initRvGuide() {

        mIconEntranceAdapter = new IconEntranceAdapter();
        // Four icons per line, matching the four spans of the layout manager below.
        mIconEntranceAdapter.setOneLineCount(4);
        rv_guide.setAdapter(mIconEntranceAdapter);
        mIconEntranceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // iconAds and the adapter's entries are filled together in updateGuide, so the
                // position picks the matching ad.
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, iconAds.get(position));
            }
        });

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.HORIZONTAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        // This replaces the HORIZONTAL orientation passed to the constructor, so the grid has four
        // columns that fill downward.
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);

        // With no item animator, setNewData replacements appear without change animations.
        rv_guide.setItemAnimator(null);
        rv_guide.setLayoutManager(staggeredGridLayoutManager);
    }

    private void initMarqueeView() {
        mv_notices.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Any headline opens the headline list, just as a tap on nl_scroll does.
                MessageMallHeadLineActivity.start(mContext);
            }
        });
    }

    private void initRecommend() {

        vp_recommend.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // 更新滚动的点的状态
                for (int i = 0; i < ll_vp_scroll.getChildCount(); i++) {
                    // The child count equals the page count, because updateRecommend adds one dot
                    // per page; the selected page's dot gets the ff8c37 drawable and every other
                    // dot gets fca66c.
                    ImageView iv = (ImageView) ll_vp_scroll.getChildAt(i);
                    if (i == position) {
                        iv.setImageResource(R.drawable.rectangle_ff8c37_no_line_radius_5dp);
                    } else {
                        iv.setImageResource(R.drawable.rectangle_fca66c_no_line_radius_5dp);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initActivity() {
        activityAdapter = new ActivityAdapter(activityResponseModels);
        activityAdapter.setType(1);
        rv_activity.setAdapter(activityAdapter);
        // A plain vertical list, with each activity zone as one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_activity.setItemAnimator(null);
        rv_activity.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two vertical columns; the gap strategy lets items shift between spans to close gaps left
        // by uneven heights.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        return staggeredGridLayoutManager;
    }

    @Override
    protected boolean isSmoothTop() {
        return false;
    }

    @Override
    protected void loadData() {
        // The auth entrance is shown or hidden again on every load, so a changed store state shows
        // up on refresh.
        if (LogoutHelper.isShowAuthStore(mContext)) {
            rl_authentication.setVisibility(View.VISIBLE);
        } else {
            rl_authentication.setVisibility(View.GONE);
        }
        // The header is loaded only for the first page; a load-more page fetches just the read
        // status and the next goods page.
        if (pageNo == 1) {
            getHeadData();
        }
        recyclerPresenter.getMessageReadStatus();
        // The page number and size go to the presenter as strings; the result comes back through
        // getMallHaoHuoRecommendListSuccess.
        recyclerPresenter.getMallHaoHuoRecommendList(String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    protected void firstLoad() {
        // Only the popup slot is requested here; its answer reaches case "7" of
        // getMallAdListSuccess.
        recyclerPresenter.getMallAdList("7", "");
    }

    private void getHeadData() {
        // Each slot's answer returns with the same slot string, which picks the header part to
        // fill; the answers can arrive in any order because each one touches only its own views.
        recyclerPresenter.getMallAdList("1", "");
        recyclerPresenter.getMallAdList("2", "");
        recyclerPresenter.getMallAdList("3", "");
        recyclerPresenter.getMallAdList("4", "");
        recyclerPresenter.getMallAdList("6", "");
        // The headlines come back through getMessageMallHeadLineSuccess and fill the marquee; the
        // zone products come through getSystemZoneProductListSuccess.
        recyclerPresenter.getMessageMallHeadLineList("1", "6");
        recyclerPresenter.getSystemZoneProductList();
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "login_success":
                    case "switch_store":
                        // A login or a store switch can change everything shown, so the whole list
                        // refreshes without the pull animation.
                        autoRefreshNoAnimation();
                        break;
                    case "update_auth":
                        // This case only ever hides the entrance; it is shown again only by the
                        // check in loadData.
                        if (!LogoutHelper.isShowAuthStore(mContext)) {
                            rl_authentication.setVisibility(View.GONE);
                        }
                        break;
                    case "update_message_center":
                        // Only the unread marker is refreshed, which also rebroadcasts the state
                        // through update_mine.
                        recyclerPresenter.getMessageReadStatus();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // These actions must match the receiver's switch cases; an action registered here without
        // a case would reach the default branch and do nothing.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_success");
        intentFilter.addAction("update_auth");
        intentFilter.addAction("switch_store");
        intentFilter.addAction("update_message_center");
        return intentFilter;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_message:
                // The message center and the auth screen open only for logged-in users; for anyone
                // else the tap does nothing in this fragment.
                if (LogoutHelper.isLogin(mContext)) {
                    MessageCenterActivity.start(getContext());
                }
                break;
            case R.id.ll_search:
                SearchIndexActivity.start(getContext(), "");
                break;
            case R.id.iv_left:
                // Uses the RxPermissions instance created in init, so this click needs init to
                // have run.
                PermissionUtils.requestCamera(getContext(), rxPermissions);
                break;
            case R.id.nl_scroll:
                MessageMallHeadLineActivity.start(mContext);
                break;
            case R.id.iv_bg_recommend:
                // bgIvAd is set only by slot 4, so before that answer arrives the tap is ignored.
                if (ObjectUtils.isNotEmpty(bgIvAd)) {
                    mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bgIvAd);
                }
                break;
            case R.id.rl_authentication:
                if (LogoutHelper.isLogin(mContext)) {
                    AuthCreateActivity.start(getContext());
                }
                break;
            default:
                break;
        }
    }

    public void setCanLoadData(boolean canLoadData) {
        // The flag is stored and a load runs at once, so every call reloads the current page and,
        // on page 1, the header.
        isCanLoadData = canLoadData;
        loadData();
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void getMessageReadStatusSuccess(MessageReadStatusModel messageReadStatusModel) {
        // A read_status of "1" counts as unread; a null model counts as read and hides the marker.
        boolean hasUnread = ObjectUtils.isNotEmpty(messageReadStatusModel) && "1".equals(messageReadStatusModel.getRead_status());
        iv_message.setVisibility(hasUnread ? View.VISIBLE : View.GONE);

        // 发送消息中心未读状态
        Intent intent = new Intent("update_mine");
        // The same boolean goes out in the update_mine broadcast under "value", so any receiver of
        // that action can mirror the marker.
        intent.putExtra("value", hasUnread);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void getMallAdListSuccess(String position, List<AdvertisementModel> data) {

        switch (position) {
            case "1":
                updateBannerTop(data);
                break;
            case "2":
                updatePush(data);
                break;
            case "3":
                updateGuide(data);
                break;
            case "4":
                // Slot 4 needs a first ad with an app image; if there is none, the background is
                // hidden and bgIvAd keeps whatever value it had.
                if (ObjectUtils.isNotEmpty(data) && data.size() > 0 && ObjectUtils.isNotEmpty(data.get(0).getImg_app())) {
                    bgIvAd = data.get(0);
                    iv_bg_recommend.setVisibility(View.VISIBLE);
                    GlideImgManager.glideLoader(mContext, data.get(0).getImg_app(), iv_bg_recommend);
                } else {
                    iv_bg_recommend.setVisibility(View.GONE);
                }
                break;
            case "6":
                // The recommendation pager is rebuilt from the whole list; see updateRecommend for
                // the paging.
                updateRecommend(data);
                break;
            // Slot "7" is requested only from firstLoad and shows the first ad as a popup; without
            // an ad there is no popup.
            case "7":
                if (ObjectUtils.isNotEmpty(data)) {
                    showAdDialog(data.get(0));
                }
                break;
            default:
                break;
        }
    }

    private void updateBannerTop(List<AdvertisementModel> data) {
        // The list is cleared before the check, so an empty answer empties the banner and hides
        // it; bannerAds keeps the old ads, but a hidden banner gets no taps.
        bannerTopList.clear();
        if (ObjectUtils.isNotEmpty(data) && data.size() > 0) {
            banner_top.setVisibility(View.VISIBLE);
            // The response list itself becomes bannerAds, so its order matches the URLs built from
            // it below.
            bannerAds = data;
            for (AdvertisementModel advertisementModel : data) {
                BannerModel bannerModel = new BannerModel();
                bannerModel.setUrl(advertisementModel.getImg_app());
                bannerTopList.add(bannerModel);
            }
            banner_top.setDatas(bannerTopList);
        } else {
            banner_top.setVisibility(View.GONE);
        }
    }

    private void updatePush(List<AdvertisementModel> data) {
        // Works the same way as updateBannerTop, for the push banner and pushAds.
        pushList.clear();
        if (ObjectUtils.isNotEmpty(data) && data.size() > 0) {
            banner_push.setVisibility(View.VISIBLE);
            pushAds = data;
            for (AdvertisementModel advertisementModel : data) {
                BannerModel bannerModel = new BannerModel();
                bannerModel.setUrl(advertisementModel.getImg_app());
                pushList.add(bannerModel);
            }
            banner_push.setDatas(pushList);
        } else {
            banner_push.setVisibility(View.GONE);
        }
    }

    private void updateGuide(List<AdvertisementModel> data) {

        // Unlike the banners, an empty answer leaves the previous icons and iconAds in place
        // rather than hiding the grid.
        if (ObjectUtils.isNotEmpty(data) && data.size() > 0) {
            iconAds = data;
            iconEntranceList.clear();

            for (AdvertisementModel advertisementModel : data) {
                IconEntranceModel iconEntranceModel = new IconEntranceModel();
                iconEntranceModel.setEntry_name(advertisementModel.getName());
                iconEntranceModel.setImage_url(advertisementModel.getImg_app());
                iconEntranceList.add(iconEntranceModel);
            }
            mIconEntranceAdapter.setNewData(iconEntranceList);
        }
    }

    private void updateRecommend(List<AdvertisementModel> data) {

        if (ObjectUtils.isNotEmpty(data) && data.size() > 0) {
            ll_recommend.setVisibility(View.VISIBLE);
            recommendAds = data;

            List<Fragment> fragmentList = new ArrayList<>();

            int adsPerPage = 5;
            // Rounded up, so the remainder gets a last, shorter page: 12 ads give 3 pages, the
            // last of 2 ads; fewer than 5 ads give 1 page.
            int pageCount = (recommendAds.size() + adsPerPage - 1) / adsPerPage;

            for (int i = 0; i < pageCount; i++) {
                // The subList view is copied into a new ArrayList, so each page gets a list of its
                // own instead of a view onto recommendAds.
                List<AdvertisementModel> subList = recommendAds.subList(i * adsPerPage, Math.min(i * adsPerPage + adsPerPage, recommendAds.size()));
                fragmentList.add(RecommendFragment.newInstance(new ArrayList<AdvertisementModel>(subList)));
            }
            // A new adapter on the child fragment manager is built on each refresh, with one
            // RecommendFragment per page.
            vp_recommend.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragmentList));
            // With the limit equal to the page count, all pages stay alive once created; for
            // example, 3 pages keep all 3.
            vp_recommend.setOffscreenPageLimit(pageCount);

            // The old dots are removed first, so a refresh does not add new dots after the
            // previous ones.
            ll_vp_scroll.removeAllViews();
            for (int i = 0; i < pageCount; i++) {

                ImageView imageView = new ImageView(mContext);
                // Each dot is 8dp wide and 4dp tall, with 2dp margins on each side, all converted
                // to pixels.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 8f), DensityUtils.dp2px(mContext, 4f));
                layoutParams.setMargins(DensityUtils.dp2px(mContext, 2f), 0, DensityUtils.dp2px(mContext, 2f), 0);
                imageView.setLayoutParams(layoutParams);

                if (i == 0) // 设置第一张图片显示选中的点
                {
                    imageView.setImageResource(R.drawable.rectangle_ff8c37_no_line_radius_5dp);
                } else {
                    imageView.setImageResource(R.drawable.rectangle_fca66c_no_line_radius_5dp);
                }
                ll_vp_scroll.addView(imageView);
            }
            // With one page, the dots are hidden.
            ll_vp_scroll.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);

        } else {
            ll_recommend.setVisibility(View.GONE);
        }

    }

    private void showAdDialog(AdvertisementModel advertisementModel) {

        // The dialog is built only on the first call, so its image and click target come from that
        // first ad; later calls only show it again.
        if (mDialog == null) {
            // 自定义布局
            View dialogRoot = LayoutInflater.from(mContext).inflate(R.layout.dialog_ad, null);
            ImageView cancel = dialogRoot.findViewById(R.id.iv_cancel);
            ImageView ibAd = dialogRoot.findViewById(R.id.iv_ad);
            GlideImgManager.glideLoader(mContext, advertisementModel.getImg_app(), ibAd);
            ibAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModel);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check lets the close button be tapped safely when the dialog is already
                    // dismissed.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            });

            // CustomDialog styles the window, and dialogRoot with its two listeners becomes the
            // content.
            mDialog = new DialogBuilder(mContext, R.style.CustomDialog, dialogRoot).build();
        }

        mDialog.show();
    }


    @Override
    public void getMallHaoHuoRecommendListSuccess(List<GoodsResponseModel> data) {
        // Posting queues the list update on the view's message queue, so setRefreshLoadData runs
        // on the main thread after any work already queued there.
        view.post(new Runnable() {
            @Override
            public void run() {
                setRefreshLoadData(data);
            }
        });
    }

    @Override
    public void getMessageMallHeadLineSuccess(List<AdvertisementModel> data) {

        // A null or empty answer leaves the marquee as it was; otherwise each entry shows the
        // title and brief on two lines, and flipping starts.
        if (ObjectUtils.isNotEmpty(data)) {
            List<String> mallHeadLineList = new ArrayList<>();
            for (AdvertisementModel advertisementModel :
                    data) {
                mallHeadLineList.add(advertisementModel.getTitle() + "\n" + advertisementModel.getBrief());
            }
            mv_notices.startWithList(mallHeadLineList);
            mv_notices.startFlipping();
        }
    }

    @Override
    public void getSystemZoneProductListSuccess(List<ActivityResponseModel> activityResponseModels) {


        // For each zone this works out one countdown value and its tag from the product times; the
        // zone keeps both for the adapter.
        if (ObjectUtils.isNotEmpty(activityResponseModels) && activityResponseModels.size() > 0) {

            // 根据数据，结束时间应该是最大的时间，开始时间应该是小于结束时间中的最小时间
            for (ActivityResponseModel activityResponseModel : activityResponseModels) {

                List<GoodsResponseModel> goodsResponseModels = activityResponseModel.getProduct_list();

                Long limitTime = 0L;
                String timeTag;
                boolean isStart = true;

                // A zone with no products keeps limitTime 0 and takes the 后结束 tag, because isStart
                // stays true.
                if (ObjectUtils.isNotEmpty(goodsResponseModels) && goodsResponseModels.size() > 0) {

                    for (GoodsResponseModel goodsResponseModel : goodsResponseModels) {

                        GoodsModel goodsModel = goodsResponseModel.getProduct_info();

                        // Both times must be decimal number strings; any other value makes
                        // parseLong throw and ends this callback before the adapter is updated.
                        Long belowNum = Long.parseLong(goodsModel.getBelow_time());
                        Long overNum = Long.parseLong(goodsModel.getOver_time());

                        // 有开始时间，取最小的开始时间
                        if (belowNum > 0) {

                            // Once any product has a start time, the smallest start time wins and
                            // replaces any end time taken earlier; for example, below times 300
                            // and 200 give 200. isStart is true only for the first start time
                            // seen.
                            if (limitTime == 0 || isStart || limitTime > belowNum) {
                                limitTime = belowNum;
                            }
                            isStart = false;// 只要有开始时间，就按未开始计算，不再取结束时间
                        }

                        // 没有开始时间时，取最大的结束时间
                        if (overNum > 0 && isStart) {

                            // End times count only while no product has had a start time, and the
                            // largest one is kept; for example, over times 500 and 800 with no
                            // start times give 800.
                            if (limitTime == 0 || limitTime < overNum) {
                                limitTime = overNum;
                            }
                        }
                    }
                }

                // isStart is still true only when no product had a start time, so the limit is an
                // end time; otherwise the limit is a start time.
                timeTag = isStart ? "后结束" : "后开始";

                activityResponseModel.setLimitTime(limitTime);
                activityResponseModel.setTimeTag(timeTag);
            }
        }


        // This runs even for an empty or null answer, so the zone list is replaced either way; the
        // null check only guards against a header that has not been built yet.
        if (activityAdapter != null) {
            activityAdapter.setNewData(activityResponseModels);
        }
    }
}
