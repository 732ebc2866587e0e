/*
 * Declares the version check pair: checkUpdate asks the server, and checkUpdateSuccess hands the
 * view a VersionModel.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.data.bean.VersionModel;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;

public interface UpdateContact {

    interface presenter extends BasePresenter{
        void checkUpdate();
    }

    interface view extends BaseView{
        void checkUpdateSuccess(VersionModel versionModel);
    }
}
