/*
 * Loads the data of the user's own page: the ads of one slot and the user's profile. Both methods
 * build a callback that works only while isViewAttached() is true, closing the loading dialog and
 * then delivering parsed data or calling showErrorMsg. Each then sends its request with the header
 * map through unifiedGetDataRequest. Only getUserInfo checks the login state of its replies.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.MyContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

/**
 * 我的：广告及用户信息
 */
public class MyPresenter extends BasePresenterImpl<MyContact.view> implements MyContact.presenter {

    public MyPresenter(MyContact.view view) {
        super(view);
    }

    /**
     * locateId is final so the list comes back tagged with the slot it was asked for. companyId
     * goes out alongside it as company_id.
     */
    @Override
    public void getMallAdList(final String locateId, String companyId) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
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

    @Override
    public void getUserInfo() {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // Runs on every reply before the success test, so a failed profile request
                    // still has its login state checked.
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // The profile is parsed as one UserModel object.
                        view.getUserInfoSuccess(getModelData(responseModel, UserModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        // No body parameters are sent; the header map from mContext is all the request carries.
        unifiedGetDataRequest(Api.getInstance().getUserInfo(PublicParameterUtil.getHeaderMap(mContext)), requestBack);
    }
}
