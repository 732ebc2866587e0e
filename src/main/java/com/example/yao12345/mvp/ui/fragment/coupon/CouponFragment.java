/*
 * Shows one tab of the coupon centre. Tab 0 shows platform coupons with ads from slot "10", and
 * any other tab shows merchant coupons with ads from slot "11". initPresenter reads the tab and
 * creates only one of the two coupon presenters, so every later call branches on tab to reach the
 * one that exists. Tapping ll_take on a coupon whose status is "未领取" asks that presenter to claim
 * it for the current store. A successful claim shows the server's message and reloads both the ads
 * and the list. Banner taps pass the ad at the tapped position to
 * ClickAdvertisementHandlePresenter.
 */
package com.example.yao12345.mvp.ui.fragment.coupon;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponMerchantResponse;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.CouponMerchantContact;
import com.example.yao12345.mvp.presenter.contact.CouponPlatformContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.CouponMerchantPresenter;
import com.example.yao12345.mvp.presenter.presenter.CouponPlatformPresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImage120Adapter;
import com.example.yao12345.mvp.ui.adapter.coupon.CouponCenterAdapter;
import com.example.yao12345.mvp.utils.ObjectUtils;
import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/*
功能：领券中心的一页——tab 0 平台券（广告位 10），tab 1 商家券（广告位 11）：广告轮播 + 券列表，逐张领取
 */
public class CouponFragment extends BaseFragment implements CouponPlatformContact.view, CouponMerchantContact.view, ClickAdvertisementHandleContact.view {

    /**
     * tab is set only in initPresenter. The click listener in init and loadData both read it, so
     * they rely on initPresenter having run first.
     */
    private int tab;
    /**
     * Only one of the two presenter fields is assigned, chosen by tab, and the other stays null.
     * Each use of them sits behind the same tab == 0 test.
     */
    private CouponPlatformPresenter mPlatformPresenter;
    private CouponMerchantPresenter mMerchantPresenter;
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
    private Banner banner;
    private List<BannerModel> bannerList = new ArrayList<>();
    private List<AdvertisementModel> bannerAds = new ArrayList<>();
    private CouponCenterAdapter mAdapter;
    /** 商家券每行所属商家 */
    private List<String> mCompanyIds = new ArrayList<>();

    public static CouponFragment newInstance(int tab) {
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter initPresenter() {
        tab = getArguments().getInt("tab");
        if (tab == 0) {
            // The assignment both stores the presenter in its own field and returns it to the base
            // class.
            return mPlatformPresenter = new CouponPlatformPresenter(this);
        }
        return mMerchantPresenter = new CouponMerchantPresenter(this);
    }

    @Override
    protected void init() {
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        banner = view.findViewById(R.id.banner);
        banner.setAdapter(new BannerImage120Adapter(bannerList))
                .setIndicator(new CircleIndicator(mContext))
                .addBannerLifecycleObserver(this)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position));
                    }
                });
        RecyclerView rv_coupon = view.findViewById(R.id.rv_coupon);
        rv_coupon.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CouponCenterAdapter();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                CouponModel coupon = mAdapter.getItem(position);
                // A claim is sent only for a tap on ll_take when the coupon's status string equals
                // "未领取". Taps on coupons with any other status do nothing. Putting the constant
                // first keeps a null status from throwing.
                if (v.getId() == R.id.ll_take && "未领取".equals(coupon.getCoupons_status())) {
                    if (tab == 0) {
                        mPlatformPresenter.getPlatformCoupon(UserServiceUtil.getStoreId(), coupon.getCoupons_id());
                    } else {
                        // A merchant claim also needs the coupon's company id, read from
                        // mCompanyIds at the same position. That index is valid because the ids
                        // were added in step with the rows handed to the adapter.
                        mMerchantPresenter.getMerchantCoupon(UserServiceUtil.getStoreId(), coupon.getCoupons_id(), mCompanyIds.get(position));
                    }
                }
            }
        });
        rv_coupon.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // The ads also come through the tab's own presenter, so each tab makes both of its
        // requests through a single presenter.
        if (tab == 0) {
            mPlatformPresenter.getMallAdList("10", "");
            mPlatformPresenter.getPlatformCouponList();
        } else {
            mMerchantPresenter.getMallAdList("11", "");
            mMerchantPresenter.getAllMerchantCouponList();
        }
    }

    @Override
    public void getMallAdListSuccess(String zone_id, List<AdvertisementModel> list) {
        bannerList.clear();
        // bannerAds is replaced by the server list while bannerList is rebuilt from it in the same
        // order, so banner position n maps to the nth ad.
        bannerAds = list;
        for (AdvertisementModel ad : list) {
            BannerModel bannerModel = new BannerModel();
            bannerModel.setUrl(ad.getImg_app());
            bannerList.add(bannerModel);
        }
        // ObjectUtils.isNotEmpty decides visibility, so an empty ad list hides the banner.
        banner.setVisibility(ObjectUtils.isNotEmpty(list) ? View.VISIBLE : View.GONE);
        banner.setDatas(bannerList);
    }

    @Override
    public void getPlatformCouponListSuccess(List<CouponModel> list) {
        // Every platform coupon gets the company name "平台券", so these rows show the same seller
        // label.
        for (CouponModel coupon : list) {
            coupon.setCompany_name("平台券");
        }
        mAdapter.setNewData(list);
    }

    @Override
    public void getAllMerchantCouponListSuccess(List<CouponMerchantResponse> list) {
        List<CouponModel> coupons = new ArrayList<>();
        // Cleared before the loop so the ids line up with the new rows and none are left over from
        // the previous load.
        mCompanyIds.clear();
        for (CouponMerchantResponse merchant : list) {
            // Flattens merchants into one list. For example, merchant A with two coupons and B
            // with one give rows [A1, A2, B1] and mCompanyIds [A, A, B]. Each coupon also takes
            // its merchant's short name as company_name.
            for (CouponModel coupon : merchant.getCoupons_list()) {
                coupon.setCompany_name(merchant.getShort_name());
                coupons.add(coupon);
                mCompanyIds.add(merchant.getCompany_id());
            }
        }
        mAdapter.setNewData(coupons);
    }

    @Override
    public void getPlatformCouponSuccess(String result) {
        ToastUtil.showShort(result);
        // Reloads after a claim so the claimed coupon's status refreshes. The ads for the tab are
        // fetched again as well.
        loadData();
    }

    @Override
    public void getMerchantCouponSuccess(String result) {
        ToastUtil.showShort(result);
        loadData();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_coupon;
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
    protected void firstLoad() {
    }

    @Override
    public void unLogin() {
        // When a presenter reports the user isn't logged in, this fragment opens the login screen.
        LoginActivity.start(mContext);
    }
}
