/*
 * Turns an advertisement click into an action: it reads the link type from the AdvertisementModel
 * and either shows the ad's prompt as a toast or opens one of the app's screens, passing along ids
 * taken from the same model. An empty link type is treated as "1". The presenter keeps no state of
 * its own between calls, so each click is handled in a single pass.
 */
package com.example.yao12345.mvp.presenter.presenter;

import android.content.Context;

import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.ui.activity.auth.AuthCreateActivity;
import com.example.yao12345.mvp.ui.activity.auth.AuthInfoActivity;
import com.example.yao12345.mvp.ui.activity.coupon.CouponMainActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsMerchantActivityGActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsMerchantCommonLActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformActivityGActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformCommonLActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.merchant.AllMerchantActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.activity.mine.PlatformQualificationActivity;
import com.example.yao12345.mvp.ui.activity.my.AboutActivity;
import com.example.yao12345.mvp.ui.activity.my.MyAuthActivity;
import com.example.yao12345.mvp.ui.activity.my.MyWalletActivity;
import com.example.yao12345.mvp.ui.activity.order.AfterSaleOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.order.LogisticsDetailsActivity;
import com.example.yao12345.mvp.ui.activity.order.OrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.other.RegistrationProtocolActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchResultActivity;
import com.example.yao12345.mvp.ui.activity.sign.SignIndexActivity;
import com.example.yao12345.mvp.utils.ObjectUtils;

/**
 * @类描述：点击广告对通用处理逻辑
 */
public class ClickAdvertisementHandlePresenter extends BasePresenterImpl<ClickAdvertisementHandleContact.view> implements ClickAdvertisementHandleContact.presenter {
    /**
     * The view goes to the base presenter; clickAdvertisementHandle never calls it and only uses
     * the Context it is given.
     */
    public ClickAdvertisementHandlePresenter(ClickAdvertisementHandleContact.view view) {
        super(view);
    }

    @Override
    public void clickAdvertisementHandle(Context context, AdvertisementModel advertisementModel) {
        // A null context or a null model makes the whole call do nothing: no toast and no
        // navigation.
        if (context != null && advertisementModel != null) {
            // 链接类型为空时按 "1"（仅提示）处理
            String url_type = advertisementModel.getUrl_type();
            if (ObjectUtils.isEmpty(url_type)) url_type = "1";

            // Every id is read up front, though each case uses at most a few of them. Missing ids
            // are passed unchanged to the screen being opened.
            String sys_zone_id = advertisementModel.getSys_zone_id();
            String sys_zone_name = advertisementModel.getSys_zone_name();
            String sys_zone_type = advertisementModel.getSys_zone_type();

            String company_zone_id = advertisementModel.getCompany_zone_id();
            String company_zone_name = advertisementModel.getCompany_zone_name();
            String company_zone_type = advertisementModel.getCompany_zone_type();

            String product_id = advertisementModel.getProduct_id();
            String order_number = advertisementModel.getOrder_number();
            String return_number = advertisementModel.getReturn_number();
            String search = advertisementModel.getSearch();

            String company_id = advertisementModel.getCompany_id();
            String shop_id = advertisementModel.getShop_id();

            // The switch compares strings by value. Any code outside "1" to "25", such as "0" or
            // "26", falls to default and nothing happens.
            switch (url_type) {
                case "1":
                    // Type "1" only shows a toast when the prompt is non-empty, so an ad with no
                    // prompt and no link type gives no visible response to the click.
                    if (ObjectUtils.isNotEmpty(advertisementModel.getPrompt())) {
                        ToastUtil.showShort(advertisementModel.getPrompt());
                    }
                    break;
                case "2":
                    // Types "2" and "5" both open MainActivity and differ only in the int passed:
                    // 0 here and 1 for "5".
                    MainActivity.start(context, 0);
                    break;
                case "3":
                    ActivityResponseModel activityResponseModel = new ActivityResponseModel();
                    activityResponseModel.setZone_id(sys_zone_id);
                    activityResponseModel.setName(sys_zone_name);
                    // Integer.parseInt throws NumberFormatException if sys_zone_type is null or
                    // not numeric, for example "" or "x". Nothing here catches it, so the
                    // exception reaches the caller. A value of "3" gives type 3.
                    activityResponseModel.setType(Integer.parseInt(sys_zone_type));
                    // Types "3" and "4" build the same zone model from the system zone fields and
                    // differ only in which goods screen they open.
                    GoodsPlatformCommonLActivity.start(context, activityResponseModel);
                    break;
                case "4":
                    ActivityResponseModel goodActivityResponseModel = new ActivityResponseModel();
                    goodActivityResponseModel.setZone_id(sys_zone_id);
                    goodActivityResponseModel.setName(sys_zone_name);
                    goodActivityResponseModel.setType(Integer.parseInt(sys_zone_type));
                    GoodsPlatformActivityGActivity.start(context, goodActivityResponseModel);
                    break;
                case "5":
                    MainActivity.start(context, 1);
                    break;
                case "6":
                    SignIndexActivity.start(context);
                    break;
                case "7":
                    // Types "7" and "8" open the same coupon screen, with 0 and 1 respectively.
                    CouponMainActivity.start(context, 0);
                    break;
                case "8":
                    CouponMainActivity.start(context,1);
                    break;
                case "9":
                    MyWalletActivity.start(context);
                    break;
                case "10":
                    MyAuthActivity.start(context);
                    break;
                case "11":
                    AuthCreateActivity.start(context);
                    break;
                case "12":
                    StoreModel storeModel = new StoreModel();
                    // Only the store id is set on the new StoreModel. Its other fields keep
                    // whatever defaults StoreModel gives them.
                    storeModel.setStores_id(shop_id);
                    AuthInfoActivity.start(context, storeModel);
                    break;
                case "13":
                    // order_number is used by two types: "13" opens the order detail screen and
                    // "25" opens the logistics screen.
                    OrderDetailActivity.start(context, order_number);
                    break;
                case "14":
                    AfterSaleOrderDetailActivity.start(context, return_number);
                    break;
                case "15":
                    PlatformQualificationActivity.start(context);
                    break;
                case "16":
                    AboutActivity.start(context);
                    break;
                case "17":
                    // Types "17" and "18" open the same protocol screen and select the document
                    // with a fixed key string.
                    RegistrationProtocolActivity.start(context, "privacy_protocol");
                    break;
                case "18":
                    RegistrationProtocolActivity.start(context, "registration_protocol");
                    break;
                case "19":
                    AllMerchantActivity.start(context);
                    break;
                case "20":
                    MerChantGoodsActivity.start(context, company_id);
                    break;
                case "21":
                    ActivityResponseModel companyResponseModel = new ActivityResponseModel();
                    companyResponseModel.setZone_id(company_zone_id);
                    companyResponseModel.setName(company_zone_name);
                    // company_zone_type is parsed the same way, so a null or non-numeric value
                    // throws here as well.
                    companyResponseModel.setType(Integer.parseInt(company_zone_type));
                    // For types "21" and "22", company_id is passed as its own argument next to
                    // the zone model built from the company zone fields.
                    GoodsMerchantCommonLActivity.start(context, company_id, companyResponseModel);
                    break;
                case "22":
                    ActivityResponseModel companyResponseModelG = new ActivityResponseModel();
                    companyResponseModelG.setZone_id(company_zone_id);
                    companyResponseModelG.setName(company_zone_name);
                    companyResponseModelG.setType(Integer.parseInt(company_zone_type));
                    GoodsMerchantActivityGActivity.start(context, company_id, companyResponseModelG);
                    break;
                case "23":
                    SearchResultActivity.start(context, search);
                    break;
                case "24":
                    GoodsDetailActivity.start(context, product_id);
                    break;
                case "25":
                    LogisticsDetailsActivity.start(context,order_number);
                    break;
                default:
                    break;
            }
        }
    }
}
