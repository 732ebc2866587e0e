/*
 * Sends SMS codes, logs in by SMS code, by password or by a code for wechatLogin, and fetches the
 * logged-in user. The three login calls differ only in their parameters and endpoint. Each hands
 * its request to login, which turns a good response into a UserModel for loginSuccess. All
 * requests carry the context's header map, and parameter maps are wrapped by
 * formatBaseRequestParameter. Callbacks act only while the view is attached and close the loading
 * dialog whatever the outcome.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.LoginContact;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * Logs in by password, SMS code or WeChat code, and fetches the logged-in user.
 */
public class LoginPresenter extends BasePresenterImpl<LoginContact.view> implements LoginContact.presenter {

    public LoginPresenter(LoginContact.view view) {
        super(view);
    }

    @Override
    public void sendSms(String phone, String type) {
        HashMap<String, String> params = new HashMap<>();
        // Both values are sent unchanged, so the kind of code sent is whatever string type holds.
        params.put("mobile", phone);
        params.put("type", type);
        unifiedGetDataRequest(Api.getInstance().sendSms(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // The view gets the response's string data, not a parsed model.
                        view.sendSmsSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        });
    }

    @Override
    public void loginBySms(String phone, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        // Login requests are built here but answered in login, so all three share one result path.
        login(Api.getInstance().loginBySms(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)));
    }

    @Override
    public void loginByPassword(String phone, String pass) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", pass);
        login(Api.getInstance().loginByPassword(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)));
    }

    @Override
    public void wechatLogin(String code) {
        HashMap<String, String> params = new HashMap<>();
        // Only the code is sent; no phone number goes with this login.
        params.put("code", code);
        login(Api.getInstance().wechatLogin(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)));
    }

    /**
     * Turns each login answer into a UserModel; unlike getUserInfo, it does not pass the response
     * to checkResponseLoginState.
     */
    private void login(Observable<ResponseModel> request) {
        unifiedGetDataRequest(request, new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.loginSuccess(getModelData(responseModel, UserModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        });
    }

    @Override
    public void getUserInfo() {
        // Sends only the header map, with no parameter map.
        unifiedGetDataRequest(Api.getInstance().getUserInfo(PublicParameterUtil.getHeaderMap(mContext)), new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // The response is passed to checkResponseLoginState before the ok check,
                    // whether or not it succeeded.
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        view.getUserInfoSuccess(getModelData(responseModel, UserModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        });
    }
}
