/*
 * Fetches the current store's after-sale orders filtered by status, a page at a time, and the
 * details of one after-sale order. Each method builds a string map of parameters, wraps it with
 * formatBaseRequestParameter, and sends it with the context's header map through
 * unifiedGetDataRequest. The answer is handled in a callback that acts only while the view is
 * attached. It closes the loading dialog, passes the response to checkResponseLoginState, then
 * either hands parsed data to the view or shows the error message.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.order.AfterSaleDetailInfo;
import com.example.yao12345.mvp.data.bean.order.AfterSaleListInfo;
import com.example.yao12345.mvp.presenter.contact.AfterSaleContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

/**
 * The current store's after-sale orders by status, and one after-sale order's details.
 */
public class AfterSalePresenter extends BasePresenterImpl<AfterSaleContact.view> implements AfterSaleContact.presenter {

    public AfterSalePresenter(AfterSaleContact.view view) {
        super(view);
    }

    @Override
    public void return_apply_list(int returnStatus, String page, String pageSize) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    // The dialog is closed before the success check, so it closes on errors too.
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        view.return_apply_list_success(getListData(responseModel, AfterSaleListInfo.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        // The shop id is read from UserServiceUtil rather than taken from the caller, so the list
        // always belongs to the current store.
        params.put("shop_id", UserServiceUtil.getStoreId());
        // The status is sent as text: a returnStatus of 3 goes out as "3".
        params.put("return_status", String.valueOf(returnStatus));
        params.put("page", page);
        params.put("page_size", pageSize);
        unifiedGetDataRequest(Api.getInstance().getAfterSaleList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    @Override
    public void return_apply_info(String returnNumber) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // getModelData parses one AfterSaleDetailInfo here, where the list call
                        // parses a list of AfterSaleListInfo.
                        view.return_apply_info_success(getModelData(responseModel, AfterSaleDetailInfo.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        // The return number is the only added parameter; no shop id goes with the detail request.
        params.put("return_number", returnNumber);
        unifiedGetDataRequest(Api.getInstance().getAfterSaleInfo(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }
}
