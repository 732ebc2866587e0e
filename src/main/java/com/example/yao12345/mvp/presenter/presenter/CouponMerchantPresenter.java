/*
 * Loads data for the merchant coupon screen: the ad list for a zone, the list of all merchant
 * coupons, and the claim of one coupon. Each method builds the headers with PublicParameterUtil
 * and a parameter map, passes the map through formatBaseRequestParameter, and sends it with
 * unifiedGetDataRequest. Each callback checks that the view is attached, dismisses the loading
 * dialog, and then either forwards the parsed data or shows the error.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponMerchantResponse;
import com.example.yao12345.mvp.presenter.contact.CouponMerchantContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class CouponMerchantPresenter extends BasePresenterImpl<CouponMerchantContact.view> implements CouponMerchantContact.presenter {
    public CouponMerchantPresenter(CouponMerchantContact.view view) {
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
                        // zone_id is captured by the callback and passed back with the list, so
                        // the view can match each result to its ad slot when several slots load at
                        // once.
                        view.getMallAdListSuccess(zone_id, getListData(response, AdvertisementModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> map = new HashMap<>();
        // The zone id is sent under the key locate_id, not zone_id.
        map.put("locate_id", zone_id);
        map.put("company_id", company_id);
        unifiedGetDataRequest(Api.getInstance().getMallAdListV2(headerMap, formatBaseRequestParameter(map)), consumer);
    }

    @Override
    public void getAllMerchantCouponList() {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        // On success each list entry is parsed as a CouponMerchantResponse.
                        view.getAllMerchantCouponListSuccess(getListData(response, CouponMerchantResponse.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> map = new HashMap<>();
        // The map has no fields of its own, so the request carries only the headers and whatever
        // formatBaseRequestParameter adds.
        unifiedGetDataRequest(Api.getInstance().getAllMerchantCoupon(headerMap, formatBaseRequestParameter(map)), consumer);
    }

    @Override
    public void getMerchantCoupon(String shop_id, String coupons_id, String company_id) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // checkResponseLoginState runs on every claim response, whether it succeeded
                    // or not, and always before the result is routed.
                    checkResponseLoginState(response);
                    if (isReturnOk(response)) {
                        // The claim result reaches the view as a plain string through
                        // getStringData, not as a parsed model.
                        view.getMerchantCouponSuccess(getStringData(response));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("shop_id", shop_id);
        map.put("coupons_id", coupons_id);
        map.put("company_id", company_id);
        // The merchant claim is sent to the getGoodsCoupon endpoint with shop, coupon and company
        // ids.
        unifiedGetDataRequest(Api.getInstance().getGoodsCoupon(headerMap, formatBaseRequestParameter(map)), consumer);
    }
}
