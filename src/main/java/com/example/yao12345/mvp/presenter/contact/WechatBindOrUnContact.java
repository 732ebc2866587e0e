/*
 * Declares the WeChat binding pair on top of GetCodeContact: the presenter verifies a phone, binds
 * or unbinds WeChat and reloads the user. Binding returns a UserModel, while verification and
 * unbinding return a message.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.data.bean.UserModel;

public interface WechatBindOrUnContact {

    interface presenter extends GetCodeContact.presenter{

        void bindVerify(String phone,String password,String code);

        void bindWechat(String code);

        void getUserInfo();

        void unBindWechat(String phone,String code,String wechatId);

    }

    interface view extends GetCodeContact.view{

        void bindSuccess(UserModel userModel);

        void bindVerifySuccess(String msg);

        void getUserInfoSuccess(UserModel userModel);

        void unBindSuccess(String msg);
    }
}
