/*
 * The presenter loads the system categories and the page's ads; each reply reaches the view
 * through its own callback.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.cate.SystemCateBean;

import java.util.List;

/**
 * 分类：系统分类及分类页广告
 */
public interface CateContact {

    interface presenter extends BasePresenter {

        void getSystemCateList();

        /**
         * Same signature as AdContact's, and the view gets the locate id back with the list.
         */
        void getMallAdList(String locate_id, String company_id);
    }

    interface view extends BaseView {

        void getSystemCateListSuccess(List<SystemCateBean> list);

        void getMallAdListSuccess(String locateId, List<AdvertisementModel> list);
    }
}
