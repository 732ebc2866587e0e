/*
 * Declares the presenter calls and view callbacks for the platform coupon screen: ads for a zone,
 * the platform coupon list, and taking one coupon.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;

import java.util.List;

/**
 * 领券中心·平台券：广告、平台券列表、领取
 */
public interface CouponPlatformContact {

    interface presenter extends BasePresenter {

        void getMallAdList(String zone_id, String company_id);

        void getPlatformCouponList();

        void getPlatformCoupon(String shop_id, String coupons_id);
    }

    interface view extends BaseView {

        /**
         * The zone id comes back with the ads so the view can tell which request a list answers.
         */
        void getMallAdListSuccess(String zone_id, List<AdvertisementModel> list);

        void getPlatformCouponListSuccess(List<CouponModel> list);

        void getPlatformCouponSuccess(String result);
    }
}
