/*
 * Sends the order screens' requests and routes each reply to a matching success method on the
 * view. Every method first builds a callback that, only while isViewAttached() is true, closes the
 * loading dialog and passes the reply to checkResponseLoginState. The callback then calls the view
 * or showErrorMsg. Each method then sends its parameters with the header map from mContext through
 * unifiedGetDataRequest. upLoadImage gives the view a url string, and order_pay_image sends a
 * picture string as pay_image; every call that takes an order number sends it as order_number.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.order.OrderDetailInfo;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;
import com.example.yao12345.mvp.presenter.contact.OrderContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;

import java.io.File;
import java.util.HashMap;

import io.reactivex.functions.Consumer;

/**
 * The current store's orders: the list of one status, an order's details, cancelling, confirming
 * receipt, and the payment picture (uploading it, then handing it in for the order).
 */
public class OrderPresenter extends BasePresenterImpl<OrderContact.view> implements OrderContact.presenter {

    public OrderPresenter(OrderContact.view view) {
        super(view);
    }

    /**
     * Hands in the payment picture for an order. Success carries no data, so the view only learns
     * that the request went through.
     */
    @Override
    public void order_pay_image(String pic, String orderNo) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        view.order_pay_imageSuccess();
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        // Both values are sent exactly as given; nothing here checks that pic came from
        // upLoadImage.
        HashMap<String, String> params = new HashMap<>();
        params.put("pay_image", pic);
        params.put("order_number", orderNo);
        unifiedGetDataRequest(Api.getInstance().orderPayImage(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    /**
     * Sends a multipart upload to the path user/upload-image with type set to order.
     * retrofitCallback is handed to requestParameter together with the two maps and is not called
     * here.
     */
    @Override
    public void upLoadImage(String imgPath, RetrofitCallback<String> retrofitCallback) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // getStringData reads the field named url from the reply data, and that
                        // string is what the view receives.
                        view.upLoadImageSuccess(getStringData(responseModel, "url"));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "order");
        HashMap<String, File> fileMap = new HashMap<>();
        // When fileIsExists(imgPath) is false, the image part is left out and the request is still
        // sent with only the type parameter. The reply then decides between upLoadImageSuccess and
        // showErrorMsg.
        if (fileIsExists(imgPath)) {
            fileMap.put("image", new File(imgPath));
        }
        unifiedGetDataRequest(Api.getInstance().uploadImage("user/upload-image", PublicParameterUtil.getHeaderMap(mContext), requestParameter(params, fileMap, retrofitCallback)), requestBack);
    }

    /**
     * orderStatus is turned into text with String.valueOf, so status 2 is sent as order_status
     * "2". shop_id is read from UserServiceUtil.getStoreId() when the request is built.
     */
    @Override
    public void getOrderList(int orderStatus) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // List elements are parsed as OrderListInfo, a different model from the
                        // OrderDetailInfo used by getOrderInfo.
                        view.getOrderListSuccess(getListData(responseModel, OrderListInfo.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", UserServiceUtil.getStoreId());
        params.put("order_status", String.valueOf(orderStatus));
        unifiedGetDataRequest(Api.getInstance().getOrderList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    @Override
    public void getOrderInfo(String orderNo) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        view.getOrderInfoSuccess(getModelData(responseModel, OrderDetailInfo.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("order_number", orderNo);
        unifiedGetDataRequest(Api.getInstance().getOrderInfo(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    /**
     * Sends only order_number and calls cancel_orderSuccess with no data, so the presenter passes
     * no new order state to the view.
     */
    @Override
    public void cancel_order(String orderNo) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        view.cancel_orderSuccess();
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("order_number", orderNo);
        unifiedGetDataRequest(Api.getInstance().cancelOrder(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    /**
     * Same shape as cancel_order, but sent through confirmGoods; again no order data comes back to
     * the view.
     */
    @Override
    public void confirm_goods(String orderNo) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        view.confirm_goodsSuccess();
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("order_number", orderNo);
        unifiedGetDataRequest(Api.getInstance().confirmGoods(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }
}
