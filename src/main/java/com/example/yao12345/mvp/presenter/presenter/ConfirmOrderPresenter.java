/*
 * Sends order submission and order payment requests. Each builds a header map from
 * PublicParameterUtil and a body map of order fields, then hands the request to the base class's
 * unifiedGetDataRequest with a callback that reports the result to the view. Results reach the
 * view only while it is still attached.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;
import com.example.yao12345.mvp.data.bean.order.PayOrderSuccessBean;
import com.example.yao12345.mvp.presenter.contact.ConfirmOrderContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class ConfirmOrderPresenter extends BasePresenterImpl<ConfirmOrderContact.view> implements ConfirmOrderContact.presenter {
    public ConfirmOrderPresenter(ConfirmOrderContact.view view) {
        super(view);
    }

    @Override
    public void getSysCoupons() {

    }

    @Override
    public void getOneMerchantCoupons(String company_id) {

    }

    @Override
    public void submitOrder(String shop_id, String product_info, String remark, String coupons_ids, String sys_coupons_ids, String is_use_balance,String recent_coupons_id) {
        // The callback runs when the response arrives. It first checks that the view is attached,
        // so a closed screen receives no calls. The loading dialog is dismissed on success and on
        // failure alike.
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        // On success the response body is parsed into a ConfirmOrderModel for the
                        // view.
                        view.submitOrdersuccess(getModelData(response, ConfirmOrderModel.class));
                    } else {
                        // A failed submit gets both the view's failure callback with the server's
                        // errmsg and the base class's showErrorMsg.
                        view.submitOrderfailed(response.getErrmsg());
                        showErrorMsg(response);
                    }
                }
            }
        };
        // mContext belongs to the base presenter and is used here to build the common request
        // headers.
        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        // Arguments are stored exactly as given. HashMap accepts null values, so a null argument
        // becomes a null entry rather than an error.
        HashMap<String, String> map = new HashMap<>();
        map.put("shop_id", shop_id);
        map.put("product_info", product_info);
        map.put("remark", remark);
        map.put("coupons_ids", coupons_ids);
        map.put("sys_coupons_ids", sys_coupons_ids);
        map.put("is_use_balance", is_use_balance);
        map.put("recent_coupons_id",recent_coupons_id);
        // Unlike the coupon presenters, this body map is sent without passing through
        // formatBaseRequestParameter.
        unifiedGetDataRequest(Api.getInstance().submitOrder(headerMap, map), consumer);
    }

    @Override
    public void payOrder(String shop_id, String product_info, String remark, String coupons_ids, String sys_coupons_ids, String is_use_balance) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.payOrderSuccess(getModelData(response, PayOrderSuccessBean.class));
                    } else {
                        // A failed payment only goes to showErrorMsg; the view gets no failure
                        // callback here, unlike a failed submit.
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("shop_id", shop_id);
        map.put("product_info", product_info);
        map.put("remark", remark);
        map.put("coupons_ids", coupons_ids);
        map.put("sys_coupons_ids", sys_coupons_ids);
        map.put("is_use_balance", is_use_balance);
        unifiedGetDataRequest(Api.getInstance().pay_order(headerMap, map), consumer);
    }
}
