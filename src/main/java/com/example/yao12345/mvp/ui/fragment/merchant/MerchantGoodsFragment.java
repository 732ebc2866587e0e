/*
 * Shows a merchant's goods in two panes, with a left list of categories, a right list of goods for
 * the chosen category and an advertising banner above them. firstLoad asks MerchantGoodsPresenter
 * for the categories, using the id read from the arguments. The success callback flags the
 * selected category and, on the first load only, requests that category's goods, and the goods
 * callback fills the right pane. Tapping a different category moves the selection flag, updates
 * the header text and requests goods again. mLeftSelectedPosition and mLeftSelectedID carry the
 * selection between these callbacks, while the banner is filled by updateBanner and sends clicks,
 * by index, to a separate advertisement presenter.
 */
package com.example.yao12345.mvp.ui.fragment.merchant;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantGoodsSortModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.MerchantGoodsContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.MerchantGoodsPresenter;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImage120Adapter;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantGoodsLeftAdapter;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantGoodsRightAdapter;
import com.example.yao12345.mvp.utils.ObjectUtils;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/*
功能：商家——商品fragment
 */
public class MerchantGoodsFragment extends BaseFragment<MerchantGoodsContact.presenter> implements MerchantGoodsContact.view, ClickAdvertisementHandleContact.view {

    /**
     * Read from the "id" argument in init and sent with every category and goods request.
     */
    private String merchantId;
    RecyclerView mRvLeft;
    RecyclerView mRvRight;
    TextView mRightHeadText;
    /**
     * Null until the first category response arrives; the left click handler indexes into it.
     */
    private List<MerchantGoodsSortModel> mLeftDatas;//左边数据源
    private List<GoodsResponseModel> mRightDatas;//右边数据源
    private MerchantGoodsLeftAdapter mLeftAdapter;
    private MerchantGoodsRightAdapter mRightAdapter;
    private Banner banner;
    private List<BannerModel> bannerList = new ArrayList<BannerModel>();
    private List<AdvertisementModel> bannerAds = new ArrayList<>();
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
    /**
     * Starts at 0, so the first category is preselected when the first response arrives.
     */
    private int mLeftSelectedPosition = 0;//默认为0
    /**
     * Stays empty until a category is chosen, and getMerchantGoodsSortListSuccess treats an empty
     * value as the first load.
     */
    private String mLeftSelectedID = "";//左边选中ID

    public MerchantGoodsFragment() {

    }

    /**
     * Stores the merchant id under "id", the key that init reads back with an empty-string
     * default.
     */
    public static MerchantGoodsFragment newInstance(String id) {

        Bundle args = new Bundle();

        MerchantGoodsFragment fragment = new MerchantGoodsFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears bannerList first, and a null or empty list hides the banner while keeping the
     * previous bannerAds. Otherwise each ad becomes one BannerModel holding its img_app URL, in
     * the same order, so click positions match bannerAds.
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

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_merchant_goods;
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
    public MerchantGoodsContact.presenter initPresenter() {
        // Supplies the goods presenter that firstLoad and getRightData call as presenter.
        return new MerchantGoodsPresenter(this);
    }

    @Override
    protected void firstLoad() {
        // Only the category list is requested here; the goods request follows from its success
        // callback.
        presenter.getMerchantGoodsSortList(merchantId);//请求界面左边数据
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void init() {
        // Arguments must have been set, as newInstance does, and an absent key sends the empty
        // default to the presenter.
        merchantId = getArguments().getString("id", "");
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        // findView must come before initAdapter and initBanner, which use the views it finds.
        findView();
        initAdapter();
        initBanner();
    }

    private void findView() {
        mRvLeft = view.findViewById(R.id.rv_left);
        mRvRight = view.findViewById(R.id.rv_right);
        mRightHeadText = view.findViewById(R.id.tv_right_head_title);
        banner = view.findViewById(R.id.banner);
    }

    private void initAdapter() {

        // Each adapter is created only once, and the null checks keep it if init runs again.
        if (mLeftAdapter == null) {
            mLeftAdapter = new MerchantGoodsLeftAdapter(R.layout.item_merchant_goods_left);
            mRvLeft.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            mRvLeft.setAdapter(mLeftAdapter);
            mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap on the category that is already selected is ignored, so no duplicate
                    // goods request is sent.
                    if (mLeftSelectedPosition != position) {
                        MerchantGoodsSortModel mLeftSelectedModel = (MerchantGoodsSortModel) adapter.getItem(position);
                        // The old flag is cleared before the new one is set, so the highlight
                        // moves. For example, moving from 0 to 3 unsets item 0, sets item 3 and
                        // redraws the whole list.
                        mLeftDatas.get(mLeftSelectedPosition).setSelected(false);
                        mLeftDatas.get(position).setSelected(true);
                        adapter.notifyDataSetChanged();
                        mLeftSelectedPosition = position;
                        mLeftSelectedID = mLeftSelectedModel.getId();//得到该左列表的ID
                        mRightHeadText.setText(mLeftSelectedModel.getName());//设置右边的头
                        getRightData();//请求右边数据
                    }
                }
            });
        }

        if (mRightAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            mRightAdapter = new MerchantGoodsRightAdapter(R.layout.item_merchant_goods_right);
            mRvRight.setLayoutManager(manager);
            mRvRight.setAdapter(mRightAdapter);
        }

    }

    /**
     * 介绍：得到右边的数据
     */
    private void getRightData() {
        // Requests goods for the selected category with the fixed arguments "1" and "100", and the
        // result arrives in getMerchantGoodsValueListSuccess.
        presenter.getMerchantGoodsValueList(merchantId, mLeftSelectedID, "1", "100");
    }

    /**
     * 介绍：获取商家商品左分类列表
     *
     * @param listBeans
     */
    @Override
    public void getMerchantGoodsSortListSuccess(List<MerchantGoodsSortModel> listBeans) {
        // A null or empty response changes nothing on screen.
        if (ObjectUtils.isNotEmpty(listBeans)) {
            // Flags the saved position, not always 0, so a later reload keeps the current choice
            // highlighted.
            listBeans.get(mLeftSelectedPosition).setSelected(true);//设置默认选中第一个
            mLeftDatas = listBeans;
            mLeftAdapter.setNewData(mLeftDatas);

            // Later reloads keep the saved ID and header and skip the goods request.
            if (ObjectUtils.isEmpty(mLeftSelectedID)) {//如果没有ID（第一次进入界面）加载这一个
                mLeftSelectedID = listBeans.get(mLeftSelectedPosition).getId();
                mRightHeadText.setText(listBeans.get(mLeftSelectedPosition).getName());
                getRightData();//根据第一个左边的ID去请求右边的数据
            }
        }
    }

    /**
     * 介绍：得到右边的数据
     *
     * @param goodsModels
     */
    @Override
    public void getMerchantGoodsValueListSuccess(List<GoodsModel> goodsModels) {
        // An empty result empties the right list.
        mRightDatas = AssistUtils.convertToGoodsResponse(goodsModels);//转换类型
        // replaceData swaps the whole right list, so goods from the previous category are dropped.
        mRightAdapter.replaceData(mRightDatas);
    }

    @Override
    public void unLogin() {

    }

    private void initBanner() {
        // The banner is built once around the live bannerList, and a click hands the advertisement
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
}
