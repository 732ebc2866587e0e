/*
 * Shows a merchant's ad banner. The ads are supplied from outside through updateBanner, because
 * this fragment has no presenter and loads nothing itself. updateBanner rebuilds the image list
 * and keeps the ads for click lookup. A tap passes the ad at the tapped position to
 * ClickAdvertisementHandlePresenter. updateBanner uses banner, which is assigned in init, so it
 * has to be called after init has run.
 */
package com.example.yao12345.mvp.ui.fragment.merchant;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImage120Adapter;
import com.example.yao12345.mvp.utils.ObjectUtils;
import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/*
功能：商家——首页fragment（商家的广告轮播）
 */
public class MerchantIndexFragment extends BaseFragment implements ClickAdvertisementHandleContact.view {

    private Banner banner;
    private List<BannerModel> bannerList = new ArrayList<>();
    private List<AdvertisementModel> bannerAds = new ArrayList<>();
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;

    /**
     * Puts the given id into the arguments under the key "id".
     */
    public static MerchantIndexFragment newInstance(String id) {
        Bundle args = new Bundle();
        MerchantIndexFragment fragment = new MerchantIndexFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 商家广告：有则显示轮播，无则隐藏
     */
    public void updateBanner(List<AdvertisementModel> ads) {
        // The image list is cleared before either branch. When the list is empty or null, the
        // banner is only hidden.
        bannerList.clear();
        if (ObjectUtils.isNotEmpty(ads)) {
            banner.setVisibility(View.VISIBLE);
            // bannerAds is replaced only when there are ads, and bannerList is rebuilt from it in
            // the same order, so banner position n maps to the nth ad.
            bannerAds = ads;
            for (AdvertisementModel ad : ads) {
                BannerModel bannerModel = new BannerModel();
                bannerModel.setUrl(ad.getImg_app());
                bannerList.add(bannerModel);
            }
            // The refilled list goes to the banner only when it has entries.
            banner.setDatas(bannerList);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init() {
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        banner = view.findViewById(R.id.banner);
        // The banner adapter receives bannerList itself, which updateBanner refills in place. The
        // circle indicator is centered under the images.
        banner.setAdapter(new BannerImage120Adapter(bannerList))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .addBannerLifecycleObserver(this)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The tap looks up bannerAds by the banner position, relying on the two
                        // lists being built in the same order.
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position));
                    }
                });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_merchant_index;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is returned. The only presenter this fragment uses is the ad-click handler
        // created in init.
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
    }

    @Override
    protected void firstLoad() {
    }

    @Override
    public void unLogin() {
    }
}
