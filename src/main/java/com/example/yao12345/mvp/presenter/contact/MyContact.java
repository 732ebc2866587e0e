/*
 * Contract for the "my" page: ads for a location and the logged-in user's info.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.MyOrderCountModel;
import com.welbetix.public_library.mvp.data.bean.UserModel;

import java.util.List;

/**
 * 我的：广告及用户信息
 */
public interface MyContact {

    interface presenter extends BasePresenter {

        /**
         * Ads are requested per location and company, and the user info takes no parameters.
         */
        void getMallAdList(String locateId, String companyId);

        void getUserInfo();
    }

    interface view extends BaseView {

        /**
         * The location id returns with the list so the view knows which ad slot it fills.
         */
        void getMallAdListSuccess(String locateId, List<AdvertisementModel> list);

        void getUserInfoSuccess(UserModel model);

        void orderStatusListSuccess(List<MyOrderCountModel> list);
    }
}
