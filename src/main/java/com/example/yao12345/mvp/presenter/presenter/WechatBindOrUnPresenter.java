/*
 * Sends the WeChat bind and unbind requests and the related account calls, all through one
 * pattern. Each method builds a map of form values, wraps it with formatBaseRequestParameter, adds
 * the header map from PublicParameterUtil, and passes the call and a reply callback to
 * unifiedGetDataRequest. Each callback acts only while the view is attached, and either hands the
 * parsed data to one view success method or shows the server's error message. No state is kept
 * between calls, so the view decides the order, such as sending a code before verifying or
 * unbinding.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.WechatBindOrUnContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * SMS codes, the account check before binding, binding WeChat by its auth code, unbinding, and the
 * user's information. Every reply closes the view's loading dialog.
 */
public class WechatBindOrUnPresenter extends BasePresenterImpl<WechatBindOrUnContact.view> implements WechatBindOrUnContact.presenter {

    public WechatBindOrUnPresenter(WechatBindOrUnContact.view view) {
        super(view);
    }

    @Override
    public void sendSms(String phone, String type) {

        Consumer requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {

                if (isViewAttached()) {

                    view.dismissLoadingDialog();

                    // sendSms is the one reply here that skips checkResponseLoginState, so its
                    // reply goes straight to the success or error branch.
                    if (isReturnOk(responseModel)) {
                        view.sendSmsSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }

            }
        };

        HashMap<String, String> params = new HashMap<>();
        // The server keys are "mobile" and "type"; the type string is passed through unchanged.
        params.put("mobile", phone);
        params.put("type", type);

        unifiedGetDataRequest(Api.getInstance().sendSms(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    /**
     * BindWeChatActivity passes the mobile, the password and the SMS code, in that order: each goes
     * under the key that means it.
     */
    @Override
    public void bindVerify(String phone, String password, String code) {

        Consumer requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {

                if (isViewAttached()) {

                    view.dismissLoadingDialog();
                    // Every reply of this method has its login state checked before the success
                    // test.
                    checkResponseLoginState(responseModel);

                    if (isReturnOk(responseModel)) {
                        // On success the reply's data is passed as a string, not as a parsed
                        // model.
                        view.bindVerifySuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }

            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", password);
        params.put("code", code);

        unifiedGetDataRequest(Api.getInstance().bindVerify(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    @Override
    public void bindWechat(String code) {

        Consumer requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {

                if (isViewAttached()) {

                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);

                    if (isReturnOk(responseModel)) {
                        // Binding answers with a UserModel parsed from the reply's data, unlike
                        // bindVerify and unBindWechat, which pass a string.
                        view.bindSuccess(getModelData(responseModel, UserModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }

            }
        };

        HashMap<String, String> params = new HashMap<>();
        // The auth code is the only form value sent.
        params.put("code", code);

        unifiedGetDataRequest(Api.getInstance().bindWechat(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    @Override
    public void getUserInfo() {

        Consumer requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {

                if (isViewAttached()) {

                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);

                    if (isReturnOk(responseModel)) {
                        view.getUserInfoSuccess(getModelData(responseModel, UserModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }

            }
        };

        // No form values are sent, so formatBaseRequestParameter is not used and only the header
        // map goes with the request.
        unifiedGetDataRequest(Api.getInstance().getUserInfo(PublicParameterUtil.getHeaderMap(mContext)), requestBack);
    }

    @Override
    public void unBindWechat(String phone, String code, String wechatId) {

        Consumer requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {

                if (isViewAttached()) {

                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);

                    if (isReturnOk(responseModel)) {
                        view.unBindSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }

            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        // The WeChat id goes under "wechat_id"; UnBindWeChatActivity passes the cached user's
        // openid here.
        params.put("wechat_id", wechatId);

        unifiedGetDataRequest(Api.getInstance().unBindWechat(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }
}
