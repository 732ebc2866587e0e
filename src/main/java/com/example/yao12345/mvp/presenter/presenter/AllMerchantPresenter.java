/*
 * Requests one page of merchants and hands the parsed MerchantModel list to the view, or shows the
 * response's error message. The callback acts only while the view is attached and closes the
 * loading dialog on either outcome.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.presenter.contact.AllMerchantContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

/**
 * Loads one page of the merchants.
 */
public class AllMerchantPresenter extends BasePresenterImpl<AllMerchantContact.view> implements AllMerchantContact.presenter {

    public AllMerchantPresenter(AllMerchantContact.view view) {
        super(view);
    }

    @Override
    public void getMerchantList(String pageNo, String pageSize) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // This callback does not pass the response to checkResponseLoginState; only
                    // the ok check decides the branch.
                    if (isReturnOk(responseModel)) {
                        view.getMerchantListSuccess(getListData(responseModel, MerchantModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        // Page number and size are forwarded unchanged as the "page" and "page_size" values, e.g.
        // "1" and "20".
        params.put("page", pageNo);
        params.put("page_size", pageSize);
        unifiedGetDataRequest(Api.getInstance().getMerchantList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }
}
