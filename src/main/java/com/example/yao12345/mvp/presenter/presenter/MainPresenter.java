/*
 * Asks the server for the platform's information when the view calls getPlatformInfo. On success
 * it saves the parsed PlatformModel through UserServiceUtil.setPlatform instead of handing it to
 * the view. The request carries only the header map built from mContext, with no body parameters.
 * The callback is built first and is then passed with the request to unifiedGetDataRequest, which
 * delivers the reply to it.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.PlatformModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.MainContact;

import io.reactivex.functions.Consumer;

/**
 * The main window's request at start: the platform's information (service phone, licence
 * pictures), stored through UserServiceUtil for the screens that show it.
 */
public class MainPresenter extends BasePresenterImpl<MainContact.view> implements MainContact.presenter {

    public MainPresenter(MainContact.view view) {
        super(view);
    }

    public void getPlatformInfo() {

        // Does nothing while isViewAttached() is false, so a reply arriving after the view is gone
        // neither dismisses a dialog nor stores the platform. On success the view is told nothing
        // beyond closing the loading dialog.
        Consumer requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {

                if (isViewAttached()) {

                    view.dismissLoadingDialog();

                    if (isReturnOk(responseModel)) {
                        UserServiceUtil.setPlatform(getModelData(responseModel, PlatformModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }

            }
        };

        unifiedGetDataRequest(Api.getInstance().getPlatformInfo(PublicParameterUtil.getHeaderMap(mContext)), requestBack);
    }
}
