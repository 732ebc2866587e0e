/*
 * Builds the category tab, which has an ad banner from slot "5" and a four-column grid of system
 * categories. loadData sends both requests together. getMallAdListSuccess fills bannerList with
 * image URLs for display and keeps the matching AdvertisementModel list in bannerAds, so a tap at
 * banner position n hands the nth ad to ClickAdvertisementHandlePresenter.
 * getSystemCateListSuccess maps each category to an IconEntranceModel carrying only its name and
 * image, for IconEntranceAdapter.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.cate.SystemCateBean;
import com.example.yao12345.mvp.presenter.contact.CateContact;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.presenter.CatePresenter;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImageCommonAdapter;
import com.example.yao12345.mvp.ui.adapter.home.IconEntranceAdapter;
import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.data.bean.IconEntranceModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类（主页第 2 个页签）：分类页广告（广告位 "5"，点击按广告处理）和系统分类，每行 4 个
 */
public class CateFragment extends BaseFragment<CateContact.presenter> implements CateContact.view, ClickAdvertisementHandleContact.view {

    private Banner banner;
    private IconEntranceAdapter mCateAdapter;
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
    /**
     * The banner adapter receives this list object at init. It is therefore cleared and refilled
     * in place and never replaced.
     */
    private final List<BannerModel> bannerList = new ArrayList<>();
    /**
     * bannerAds is filled from the same list as bannerList and in the same order, so an index in
     * one matches the same index in the other. It is replaced by the server's list on each load.
     */
    private List<AdvertisementModel> bannerAds = new ArrayList<>();

    @Override
    public CateContact.presenter initPresenter() {
        return new CatePresenter(this);
    }

    @Override
    protected void init() {
        setTitleText("分类");
        // INVISIBLE hides the left title control but keeps its space, so the title text doesn't
        // shift.
        view.findViewById(R.id.ll_base_title_left).setVisibility(View.INVISIBLE);
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        banner = view.findViewById(R.id.banner);
        banner.setAdapter(new BannerImageCommonAdapter(bannerList))
                .setIndicator(new CircleIndicator(mContext))
                .addBannerLifecycleObserver(this)
                .setOnBannerListener((data, position) -> mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position)));
        mCateAdapter = new IconEntranceAdapter();
        // The adapter's per-line count and the GridLayoutManager's span count below are both 4.
        mCateAdapter.setOneLineCount(4);
        RecyclerView rv_cate = view.findViewById(R.id.rv_cate);
        rv_cate.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv_cate.setAdapter(mCateAdapter);
    }

    @Override
    protected void loadData() {
        // Requests ad slot "5" with an empty second argument. The success callback receives the
        // slot id back, but this fragment doesn't read it.
        presenter.getMallAdList("5", "");
        presenter.getSystemCateList();
    }

    @Override
    protected void firstLoad() {
    }

    @Override
    public void getSystemCateListSuccess(List<SystemCateBean> list) {
        List<IconEntranceModel> cates = new ArrayList<>();
        // Only the name and image are copied into each entry, so the icon entries carry no other
        // category data. An empty list gives an empty grid.
        for (SystemCateBean bean : list) {
            IconEntranceModel model = new IconEntranceModel();
            model.setEntry_name(bean.getName());
            model.setImage_url(bean.getImg());
            cates.add(model);
        }
        mCateAdapter.setNewData(cates);
    }

    @Override
    public void getMallAdListSuccess(String locateId, List<AdvertisementModel> list) {
        bannerList.clear();
        for (AdvertisementModel model : list) {
            BannerModel bannerModel = new BannerModel();
            bannerModel.setUrl(model.getImg_app());
            bannerList.add(bannerModel);
        }
        // Keeps the server list so that taps index into the same order bannerList was built from.
        bannerAds = list;
        banner.setDatas(bannerList);
        // An empty ad list hides the banner entirely instead of showing an empty slide.
        banner.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_cate;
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
    public void unLogin() {
    }
}
