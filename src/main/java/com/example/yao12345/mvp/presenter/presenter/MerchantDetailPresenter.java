/*
 * Sends the requests of a merchant page and routes each reply to its own success method on the
 * view. Every method follows the same two steps. First it builds a callback that, only while
 * isViewAttached() is true, closes the loading dialog and then either passes the parsed data on or
 * calls showErrorMsg. Then it puts its values in a HashMap, runs it through
 * formatBaseRequestParameter and sends it with the header map via unifiedGetDataRequest. The two
 * coupon-taking calls also pass each reply to checkResponseLoginState before the success check;
 * the three reading calls do not.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponTakeStatusResponseModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.presenter.contact.MerchantDetailContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

/**
 * A merchant's page: its details, ads and coupons, and taking coupons for the current store.
 */
public class MerchantDetailPresenter extends BasePresenterImpl<MerchantDetailContact.view> implements MerchantDetailContact.presenter {

    public MerchantDetailPresenter(MerchantDetailContact.view view) {
        super(view);
    }

    /**
     * Loads the ads of one slot. locateId is final so the callback can hand it back with the list,
     * which lets a view that asks for several slots tell the replies apart whatever order they
     * arrive in.
     */
    @Override
    public void getMallAdList(final String locateId, String companyId) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // Each element is parsed as AdvertisementModel, and the list goes to the
                        // view together with the locateId it was requested for.
                        view.getMallAdListSuccess(locateId, getListData(responseModel, AdvertisementModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("locate_id", locateId);
        params.put("company_id", companyId);
        unifiedGetDataRequest(Api.getInstance().getMallAdListV2(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    /**
     * The merchant id travels under the key company_id, the same key the other calls use for
     * companyId.
     */
    @Override
    public void getMerchantDetailInfo(String merchantId) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.getMerchantDetailInfoSuccess(getModelData(responseModel, MerchantModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("company_id", merchantId);
        unifiedGetDataRequest(Api.getInstance().getMerchantDetail(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    /**
     * Asks for the merchant's coupons as seen by the current store. shop_id is read from
     * UserServiceUtil.getStoreId() when the request is built, so switching store afterwards does
     * not change a request already sent.
     */
    @Override
    public void getCouponListForMerchant(String merchantId) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // The reply is parsed as a single CouponTakeStatusResponseModel, not as a
                        // list.
                        view.getCouponListForMerchantSuccess(getModelData(responseModel, CouponTakeStatusResponseModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("company_id", merchantId);
        params.put("shop_id", UserServiceUtil.getStoreId());
        unifiedGetDataRequest(Api.getInstance().getMerchantCouponList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    /**
     * Takes one coupon. Unlike getAllGoodsCoupon, the shop id here comes from the caller rather
     * than from UserServiceUtil.
     */
    @Override
    public void getGoodsCoupon(String shopId, String couponsId, String companyId) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // Runs before isReturnOk, so the login state is checked on failed replies as
                    // well as successful ones.
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        view.getGoodsCouponSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", shopId);
        params.put("coupons_id", couponsId);
        params.put("company_id", companyId);
        unifiedGetDataRequest(Api.getInstance().getGoodsCoupon(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    /**
     * Takes all of the merchant's coupons in one request, for the store given by
     * UserServiceUtil.getStoreId() at call time.
     */
    @Override
    public void getAllGoodsCoupon(String companyId) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // The view receives the reply's data as a string through getStringData,
                        // unparsed.
                        view.getAllGoodsCouponSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("company_id", companyId);
        params.put("shop_id", UserServiceUtil.getStoreId());
        unifiedGetDataRequest(Api.getInstance().getAllGoodsCoupon(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }
}
