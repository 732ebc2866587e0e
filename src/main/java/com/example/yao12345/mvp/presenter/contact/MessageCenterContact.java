/*
 * Contract for the message centre: one request loads the message classes, answered with their list
 * through a single callback.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.message.MessageClassModel;

import java.util.List;

/**
 * 消息中心：各类消息及未读数
 */
public interface MessageCenterContact {

    interface presenter extends BasePresenter {

        void getMessageClassList();
    }

    interface view extends BaseView {

        void getMessageClassListSuccess(List<MessageClassModel> list);
    }
}
