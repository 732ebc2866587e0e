/*
 * Loads data for the platform coupon screen: the ad list for a zone, the list of platform coupons,
 * and the claim of one coupon. Each method follows the same path: PublicParameterUtil headers, a
 * parameter map run through formatBaseRequestParameter, and unifiedGetDataRequest with a callback.
 * That callback checks the view is attached, dismisses the loading dialog, and then either
 * forwards the result or shows the error.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.presenter.contact.CouponPlatformContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class CouponPlatformPresenter extends BasePresenterImpl<CouponPlatformContact.view> implements CouponPlatformContact.presenter {
    public CouponPlatformPresenter(CouponPlatformContact.view view) {
        super(view);
    }

    @Override
    public void getMallAdList(String zone_id, String company_id) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        // The requested zone_id is passed back with the ads so the view can tell
                        // which slot the list fills.
                        view.getMallAdListSuccess(zone_id, getListData(response, AdvertisementModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> map = new HashMap<>();
        // The ad request keeps the same parameter names as the merchant version: zone_id goes out
        // as locate_id, together with company_id.
        map.put("locate_id", zone_id);
        map.put("company_id",company_id);
        unifiedGetDataRequest(Api.getInstance().getMallAdListV2(headerMap, formatBaseRequestParameter(map)), consumer);
    }

    @Override
    public void getPlatformCouponList() {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        // Platform coupons are parsed as CouponModel entries, while the merchant
                        // screen uses CouponMerchantResponse.
                        view.getPlatformCouponListSuccess(getListData(response, CouponModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> map = new HashMap<>();
        // There are no request fields of its own; only the headers and whatever
        // formatBaseRequestParameter adds are sent.
        unifiedGetDataRequest(Api.getInstance().getAllPlatformCoupon(headerMap, formatBaseRequestParameter(map)), consumer);
    }

    @Override
    public void getPlatformCoupon(String shop_id, String coupons_id) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // The login-state check runs on every claim response and before the success
                    // test, just as in the merchant claim.
                    checkResponseLoginState(response);
                    if (isReturnOk(response)) {
                        view.getPlatformCouponSuccess(getStringData(response));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        // A platform claim sends only shop_id and coupons_id; unlike the merchant claim, it has no
        // company_id.
        HashMap<String, String> map = new HashMap<>();
        map.put("shop_id", shop_id);
        map.put("coupons_id", coupons_id);
        unifiedGetDataRequest(Api.getInstance().getPlatformCoupon(headerMap, formatBaseRequestParameter(map)), consumer);
    }
}
