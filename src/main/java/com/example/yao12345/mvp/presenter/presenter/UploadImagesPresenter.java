/*
 * Requests one page of the user's uploaded picture addresses and hands the list to the view. The
 * request carries the common headers plus the page and page size. The reply callback first checks
 * that the view is still attached, then closes the loading dialog, checks the login state, and
 * either passes the list on or shows the error.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.UploadImagesContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * Loads the addresses of the pictures this user has uploaded.
 */
public class UploadImagesPresenter extends BasePresenterImpl<UploadImagesContact.view> implements UploadImagesContact.presenter {

    public UploadImagesPresenter(UploadImagesContact.view view) {
        super(view);
    }

    @Override
    public void getUploadImages(String page, String pageSize) {

        Consumer requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {

                // A reply that arrives after the view has detached is dropped, so no view method
                // runs on a screen that is gone.
                if (isViewAttached()) {

                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);

                    if (isReturnOk(responseModel)) {
                        // The data is parsed as a list of String, one address per item.
                        view.getUploadImagesSuccess(getListData(responseModel, String.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }

            }
        };

        HashMap<String, String> headMap = PublicParameterUtil.getHeaderMap(mContext);

        HashMap<String, String> params = new HashMap<>();
        // The server keys are "page" and "page_size"; both values are passed through unchanged as
        // strings.
        params.put("page", page);
        params.put("page_size", pageSize);

        unifiedGetDataRequest(Api.getInstance().getUploadImages(headMap, formatBaseRequestParameter(params)), requestBack);
    }
}
