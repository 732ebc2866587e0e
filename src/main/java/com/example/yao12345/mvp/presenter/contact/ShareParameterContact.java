/*
 * Contract that builds a ShareModel from a title, image url, description, name, link and a
 * mini-program flag, and hands it back to the view.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.welbetix.public_library.mvp.data.bean.ShareModel;

/**
 * 分享：把分享的内容拼成 ShareModel
 */
public interface ShareParameterContact {

    interface presenter extends BasePresenter {

        void splicingParameter(String title, String imageUrl, String description, String name, String url, boolean isMiniProgram);
    }

    interface view extends BaseView {

        void splicingParameterSuccess(ShareModel shareModel);
    }
}
