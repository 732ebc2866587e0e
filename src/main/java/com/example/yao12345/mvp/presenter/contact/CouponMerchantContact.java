/*
 * The presenter loads the page's ads, every merchant's coupons, and takes one coupon; each reply
 * has its own view callback.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponMerchantResponse;

import java.util.List;

/**
 * 领券中心·商家券：广告、各商家的券、领取
 */
public interface CouponMerchantContact {

    interface presenter extends BasePresenter {

        void getMallAdList(String zone_id, String company_id);

        void getAllMerchantCouponList();

        /**
         * Taking a coupon needs the shop, the coupon and its merchant ids, all strings.
         */
        void getMerchantCoupon(String shop_id, String coupons_id, String company_id);
    }

    interface view extends BaseView {

        void getMallAdListSuccess(String zone_id, List<AdvertisementModel> list);

        void getAllMerchantCouponListSuccess(List<CouponMerchantResponse> list);

        /**
         * The reply comes back as one raw string.
         */
        void getMerchantCouponSuccess(String result);
    }
}
