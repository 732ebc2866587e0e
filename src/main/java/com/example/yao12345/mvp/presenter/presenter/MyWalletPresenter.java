/*
 * Loads a store's balance and its fund records, both keyed by a shop id the caller passes in. The
 * two methods share shopParams, which builds the same formatted shop_id parameters for each. Each
 * method also builds a callback that, only while isViewAttached() is true, closes the loading
 * dialog and passes the reply to checkResponseLoginState. The callback then delivers the data or
 * shows the error.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.PayListModel;
import com.example.yao12345.mvp.presenter.contact.MyWalletContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

/**
 * Loads the store's balance and its fund records.
 */
public class MyWalletPresenter extends BasePresenterImpl<MyWalletContact.view> implements MyWalletContact.presenter {

    public MyWalletPresenter(MyWalletContact.view view) {
        super(view);
    }

    @Override
    public void getBalance(String shopId) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // getStringData is asked for the field named balance, so the view gets
                        // only that value as a string rather than the whole data.
                        view.getBalanceSuccess(getStringData(responseModel, "balance"));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        unifiedGetDataRequest(Api.getInstance().getBalance(PublicParameterUtil.getHeaderMap(mContext), shopParams(shopId)), requestBack);
    }

    @Override
    public void getFundRecordList(String shopId) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // Records are parsed as a list of PayListModel elements.
                        view.getFundRecordListSuccess(getListData(responseModel, PayListModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        unifiedGetDataRequest(Api.getInstance().getFundRecordList(PublicParameterUtil.getHeaderMap(mContext), shopParams(shopId)), requestBack);
    }

    /**
     * Builds a fresh map on each call, so the two requests never share one parameter map. With
     * shopId "12", both send shop_id "12" after formatBaseRequestParameter.
     */
    private HashMap<String, String> shopParams(String shopId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", shopId);
        return formatBaseRequestParameter(params);
    }
}
