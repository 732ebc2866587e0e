/*
 * Shows a merchant's certification page: an advertising banner, an HTML company introduction in a
 * web view, a vertical list of the merchant's services, a phone button and a bottom dialog that
 * shows licence images in a two-column grid. The fragment loads nothing itself. The host pushes
 * content in through updateData and updateBanner, and both can touch views that init looks up, so
 * they must come after init. updateData also stores the model that the phone button reads and the
 * licence list that each dialog opening binds to. Banner taps are resolved by index into the
 * stored advertisement list and passed to a separate advertisement presenter, while initPresenter
 * supplies no base presenter.
 */
package com.example.yao12345.mvp.ui.fragment.merchant;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.view.layout.NestFrameLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImage120Adapter;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantCertificationAdapter;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantServiceAdapter;
import com.example.yao12345.mvp.ui.view.CustomWebView;
import com.example.yao12345.mvp.ui.view.recyclerview_item.GridSpacingItemDecoration;
import com.example.yao12345.mvp.utils.ObjectUtils;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/*
功能：商家认证
 */
public class MerchantCertificationFragment extends BaseFragment implements View.OnClickListener, ClickAdvertisementHandleContact.view {

    private Banner banner;
    private CustomWebView webview;
    private RecyclerView rv_service;
    private NestFrameLayout ll_look_up;
    private ImageView iv_phone;
    /**
     * Backs the banner's adapter: initBanner hands this same list instance to
     * BannerImage120Adapter, so updateBanner clears and refills it in place rather than replacing
     * it.
     */
    private List<BannerModel> bannerList = new ArrayList<BannerModel>();
    /**
     * Runs parallel to bannerList, with one entry per banner image in the same order, so a banner
     * click position indexes straight into it.
     */
    private List<AdvertisementModel> bannerAds = new ArrayList<>();
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
    private MerchantCertificationAdapter mMerchantCertificationAdapter;//商家认证图片（资质）适配器
    /**
     * Also passed whole to PreviewActivity when a licence image in the dialog is tapped.
     */
    private List<String> mDialogData = new ArrayList<>();//dialog的数据源
    /**
     * Stays null until updateData runs, and the phone button ignores taps while ObjectUtils
     * reports it empty.
     */
    private MerchantModel merchantModel;

    public MerchantCertificationFragment() {

    }

    /**
     * Builds the fragment with the id stored in its arguments under the "id" key.
     */
    public static MerchantCertificationFragment newInstance(String id) {

        Bundle args = new Bundle();

        MerchantCertificationFragment fragment = new MerchantCertificationFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pushes the merchant's data into this page. Both adapters may still be null, so each refresh
     * is guarded. The licence list is kept in mDialogData, and the dialog builds its adapter from
     * it on every opening; an open dialog's adapter is handed the new list. Also stores the model
     * that the phone button needs.
     */
    public void updateData(MerchantModel model) {
        merchantModel = model;
        mDialogData = model.getLicense_list();//得到商家认证图片（资质）
        if (mMerchantCertificationAdapter != null) {
            mMerchantCertificationAdapter.setNewData(mDialogData);
        }
        mServiceData = model.getCompany_service();//得到商家提供的服务
        if (merchantServiceAdapter != null) {
            merchantServiceAdapter.setNewData(mServiceData);
        }
        if (ObjectUtils.isNotEmpty(model.getCompany_info())) {
            webview.loadDataWithBaseURL(null, model.getCompany_info(), "text/html", "utf-8", null);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_merchant_certification;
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
    protected void loadData() {
    }

    @Override
    protected void init() {
        // The presenter gets this fragment as its view and receives the context in a separate
        // call; here it is reached only from banner clicks.
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        // findView must run first, because initAdapter and initBanner use the views it looks up.
        findView();
        initAdapter();
        initBanner();
    }

    private void findView() {
        ll_look_up = view.findViewById(R.id.ll_look_up);
        iv_phone = view.findViewById(R.id.iv_phone);
        banner = view.findViewById(R.id.banner);
        webview = view.findViewById(R.id.webview);
        rv_service = view.findViewById(R.id.rv_service);
        // The web view is configured here, before updateData can load any HTML into it.
        AssistUtils.initWebView(mContext, webview);
        ll_look_up.setOnClickListener(this);
        iv_phone.setOnClickListener(this);
    }


    /**
     * Holds the merchant's services, and updateData replaces it with the model's list.
     */
    private List<MerchantModel.CompanyService> mServiceData = new ArrayList<>();
    private MerchantServiceAdapter merchantServiceAdapter;

    private void initAdapter() {
        // The null check keeps the first adapter if init runs again, so the adapter that
        // updateData feeds is not swapped out.
        if (merchantServiceAdapter == null) {
            merchantServiceAdapter = new MerchantServiceAdapter();
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            rv_service.setItemAnimator(null);
            rv_service.setLayoutManager(mLayoutManager);
            rv_service.setAdapter(merchantServiceAdapter);
        }

    }


    private void initBanner() {
        // The banner is wired once around the live bannerList, and a click hands the advertisement
        // at the same index in bannerAds to the advertisement presenter.
        banner.setAdapter(new BannerImage120Adapter(bannerList))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position));
                    }
                });
    }

    @Override
    public void unLogin() {

    }

    /**
     * There is no base presenter here; advertisement handling goes through
     * mClickAdvertisementHandlePresenter, which init builds.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone:
                // The dialog opens only after updateData has stored a model; before that the tap
                // does nothing.
                if (ObjectUtils.isNotEmpty(merchantModel)) {
                    // getActivity is cast to AppCompatActivity, so the host activity must be one.
                    AssistUtils.showPhoneDialog((AppCompatActivity) getActivity(), merchantModel.getCustomer_phone());
                }
                break;
            case R.id.ll_look_up:
                showCertificationDialog();//展示Dialog，内容为商家认证图片
                break;

        }
    }

    private void showCertificationDialog() {
        // Any exception while building or showing the dialog, such as a host that is not an
        // AppCompatActivity, is printed and does not reach the caller.
        try {
            CustomDialog
                    .build((AppCompatActivity) getActivity(),
                            R.layout.dialog_merchant_certification,
                            new CustomDialog.OnBindView() {
                                @Override
                                public void onBind(CustomDialog dialog, View v) {
                                    // Both views come from dialog_merchant_certification, and
                                    // onBind runs for each dialog that is built, so every opening
                                    // sets up its own list.
                                    ImageView iv_close = v.findViewById(R.id.iv_close);
                                    RecyclerView rc_certification_dialog = v.findViewById(R.id.rc_certification_dialog);

                                    //初始化认证图片列表
                                    initDialogAdapter(rc_certification_dialog);

                                    iv_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.doDismiss();
                                        }
                                    });
                                }
                            }).setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 介绍：初始化认证图片列表
     */
    private void initDialogAdapter(RecyclerView rc_certification_dialog) {
        // A new adapter is made every time the dialog opens and replaces the field, so updateData
        // hands the new list only to the adapter of the most recent dialog.
        mMerchantCertificationAdapter = new MerchantCertificationAdapter();
        // A tap opens the preview on the whole licence list at the tapped image; for example,
        // position 2 in a list of five images opens the third image.
        mMerchantCertificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PreviewActivity.start(mContext, mDialogData, position);
            }
        });
        rc_certification_dialog.setAdapter(mMerchantCertificationAdapter);
        // The grid uses two columns with 20 dp spacing, converted to pixels for the decoration,
        // which is added once to each fresh RecyclerView from the dialog layout.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        rc_certification_dialog.setItemAnimator(null);
        rc_certification_dialog.setLayoutManager(mGridLayoutManager);
        rc_certification_dialog.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(getContext(), 20), false));
        // The current licence list is bound last, after the layout manager and decoration are in
        // place.
        mMerchantCertificationAdapter.setNewData(mDialogData);
    }


    /**
     * bannerList is cleared first so old images are dropped, and a null or empty list hides the
     * banner while leaving the previous bannerAds in place. For example, three ads produce three
     * BannerModels, each holding that ad's img_app URL, and banner position 1 then maps to
     * bannerAds.get(1).
     */
    public void updateBanner(List<AdvertisementModel> bannerAds) {
        bannerList.clear();
        if (ObjectUtils.isNotEmpty(bannerAds) && bannerAds.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            this.bannerAds = bannerAds;
            for (AdvertisementModel bannerAd : bannerAds) {
                BannerModel bannerModel = new BannerModel();
                bannerModel.setUrl(bannerAd.getImg_app());
                bannerList.add(bannerModel);
            }
            banner.setDatas(bannerList);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

}
