/*
 * Declares an empty presenter and view pair for the main screen, adding nothing to BasePresenter
 * and BaseView.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;

public interface MainContact {

    interface presenter extends BasePresenter{

    }

    interface view extends BaseView{

    }

}
