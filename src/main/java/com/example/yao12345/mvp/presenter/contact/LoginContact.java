/*
 * Declares the login pair on top of GetCodeContact, whose presenter and view methods both sides
 * inherit; SMS, password and WeChat login all report through the one loginSuccess callback with a
 * UserModel.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.data.bean.UserModel;

public interface LoginContact {

    interface presenter extends GetCodeContact.presenter{

        void loginBySms(String phone,String code);

        void loginByPassword(String phone,String pass);

        void wechatLogin(String code);

        void getUserInfo();
    }

    interface view extends GetCodeContact.view{

        void loginSuccess(UserModel userModel);

        void getUserInfoSuccess(UserModel userModel);
    }
}
