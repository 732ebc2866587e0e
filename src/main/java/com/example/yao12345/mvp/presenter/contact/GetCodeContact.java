package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;

/**
 * Contract for sending an SMS verification code of a given type to a phone.
 */
public interface GetCodeContact {

    interface presenter extends BasePresenter {
        void sendSms(String phone, String type);
    }

    interface view extends BaseView {
        void sendSmsSuccess(String msg);
    }
}
