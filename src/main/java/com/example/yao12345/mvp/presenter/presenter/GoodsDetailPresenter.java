/*
 * Serves a goods page: the goods itself, similar goods, the coupons on offer, taking one coupon,
 * adding or cancelling a favourite, and adding to the cart. Each call builds a string parameter
 * map, wraps it with formatBaseRequestParameter, and sends it with the context's header map
 * through unifiedGetDataRequest. Its callback acts only while the view is attached, closes the
 * loading dialog, and either passes data to the view or shows the error message. The
 * coupon-taking, favourite and cart calls also pass the response to checkResponseLoginState, which
 * the three read calls do not. Favourite add and cancel share one parameter builder and one
 * callback.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.GoodsDetailContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * The goods page: the goods, similar goods, its coupons and taking one, favourites and the cart.
 */
public class GoodsDetailPresenter extends BasePresenterImpl<GoodsDetailContact.view> implements GoodsDetailContact.presenter {

    public GoodsDetailPresenter(GoodsDetailContact.view view) {
        super(view);
    }

    @Override
    public void getGoodsDetailInfo(String id) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // The detail parses as one GoodsResponseModel through getModelData.
                        view.getGoodsDetailInfoSuccess(getModelData(responseModel, GoodsResponseModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", id);
        // The detail is asked for the current store from UserServiceUtil, while the similar-goods
        // request sends only the product id.
        params.put("shop_id", UserServiceUtil.getStoreId());
        unifiedGetDataRequest(Api.getInstance().getGoodsDetailInfo(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    @Override
    public void getGoodsDetailSimilarList(String id) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // Similar goods parse as a list of GoodsResponseModel, the same class the
                        // detail call parses as one model.
                        view.getGoodsDetailSimilarListSuccess(getListData(responseModel, GoodsResponseModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", id);
        unifiedGetDataRequest(Api.getInstance().getGoodsDetailSimilarList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    @Override
    public void getAllGoodsCoupon(String id) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // The coupon list is handed over unparsed, as the response's raw string
                        // data.
                        view.getAllGoodsCouponSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", id);
        params.put("shop_id", UserServiceUtil.getStoreId());
        // Despite the method name, this lists coupons through getGoodsCouponList; taking one
        // coupon is getGoodsCoupon below.
        unifiedGetDataRequest(Api.getInstance().getGoodsCouponList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    @Override
    public void getGoodsCoupon(String cdtm_pt_coupon_group_id, String company_id, String shop_id) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // Taking a coupon passes the response to checkResponseLoginState before the ok
                    // check, which the read calls above skip.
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
        params.put("shop_id", shop_id);
        params.put("coupons_id", cdtm_pt_coupon_group_id);
        params.put("company_id", company_id);
        unifiedGetDataRequest(Api.getInstance().getGoodsCoupon(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    @Override
    public void addGoodsCollection(String shop_id, String product_id) {
        // Add and cancel differ only in the endpoint; both reuse collectionParams and the shared
        // collection callback.
        collection(Api.getInstance().addGoodsCollection(PublicParameterUtil.getHeaderMap(mContext), collectionParams(shop_id, product_id)));
    }

    @Override
    public void cancelGoodsCollection(String shop_id, String product_id) {
        collection(Api.getInstance().cancelGoodsCollection(PublicParameterUtil.getHeaderMap(mContext), collectionParams(shop_id, product_id)));
    }

    /**
     * Builds the shop_id and product_id map and returns it already wrapped by
     * formatBaseRequestParameter, so callers pass it straight to the endpoint.
     */
    private HashMap<String, String> collectionParams(String shop_id, String product_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", shop_id);
        params.put("product_id", product_id);
        return formatBaseRequestParameter(params);
    }

    /**
     * Adding and cancelling the favourite answer the same way.
     */
    private void collection(Observable<ResponseModel> request) {
        // Both outcomes end in addOrCancelGoodsCollectionSuccess, so the view cannot tell from the
        // callback which of the two requests answered.
        unifiedGetDataRequest(request, new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        view.addOrCancelGoodsCollectionSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        });
    }

    @Override
    public void addShoppingCart(String company_id, String shop_id, String product_id, String specifications, String car_number) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // Success hands back only string data, not an updated cart.
                        view.addShoppingCartSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        // All five arguments go out unchanged under keys matching their names, for example
        // specifications and car_number.
        HashMap<String, String> params = new HashMap<>();
        params.put("company_id", company_id);
        params.put("shop_id", shop_id);
        params.put("product_id", product_id);
        params.put("specifications", specifications);
        params.put("car_number", car_number);
        unifiedGetDataRequest(Api.getInstance().addShoppingCart(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }
}
