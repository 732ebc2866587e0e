/*
 * Presenter asks for one slot's ads by location and company id; the view receives the list.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;

import java.util.List;

/**
 * 广告位的广告
 */
public interface AdContact {

    interface presenter extends BasePresenter {

        void getMallAdList(String locate_id, String company_id);
    }

    interface view extends BaseView {

        /**
         * The slot id returns with the list to tell slots apart.
         */
        void getMallAdListSuccess(String locateId, List<AdvertisementModel> list);
    }
}
