/*
 * Only the presenter has work here; the view adds nothing to BaseView.
 */
package com.example.yao12345.mvp.presenter.contact;

import android.content.Context;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;

/**
 * 点击广告：按链接类型打开对应界面
 */
public interface ClickAdvertisementHandleContact {

    interface presenter extends BasePresenter {

        /**
         * Takes a Context because handling a click may start another screen.
         */
        void clickAdvertisementHandle(Context context, AdvertisementModel advertisementModel);
    }

    interface view extends BaseView {
    }
}
