/*
 * Declares the home screen pair: the presenter loads ads for a location, zone products,
 * recommended goods, headline messages and the message read status, and each load returns through
 * its own view callback. Paging values for the recommend and headline lists are passed as strings,
 * not numbers.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.data.bean.message.MessageReadStatusModel;

import java.util.List;

public interface HomeContact {

    interface presenter extends BasePresenter{

        void getMallAdList(String locateId,String companyId);

        void getSystemZoneProductList();

        void getMallHaoHuoRecommendList(String page,String pageSize);// 首页

        void getMessageMallHeadLineList(String page,String pageSize);


        void getMessageReadStatus();
    }

    interface view extends BaseView{

        /**
         * Carries a locateId alongside the list, matching the locateId parameter of getMallAdList.
         */
        void getMallAdListSuccess(String locateId,List<AdvertisementModel> advertisementModelList);

        void getSystemZoneProductListSuccess(List<ActivityResponseModel> activityResponseModelList);

        void getMallHaoHuoRecommendListSuccess(List<GoodsResponseModel> goodsResponseModelList);

        /**
         * Headline messages reuse AdvertisementModel, the same item type as the ad list, but they
         * arrive without a locateId.
         */
        void getMessageMallHeadLineSuccess(List<AdvertisementModel> advertisementModelList);


        void getMessageReadStatusSuccess(MessageReadStatusModel messageReadStatusModel);
    }
}
