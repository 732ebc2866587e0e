/*
 * Contract for a merchant's home page: merchant details, its coupons with their take status,
 * taking one coupon or all of them, and ads per location.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponTakeStatusResponseModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;

import java.util.List;

/**
 * 商家主页：商家信息、优惠券（领取）与广告
 */
public interface MerchantDetailContact {

    interface presenter extends BasePresenter {

        void getMallAdList(String locateId, String companyId);

        void getMerchantDetailInfo(String merchantId);

        void getCouponListForMerchant(String merchantId);

        /**
         * Taking one coupon needs shop, coupon and company ids, while taking all of them needs
         * only the company id.
         */
        void getGoodsCoupon(String shopId, String couponsId, String companyId);

        void getAllGoodsCoupon(String companyId);
    }

    interface view extends BaseView {

        void getMerchantDetailInfoSuccess(MerchantModel model);

        /**
         * Coupons arrive as one response model carrying their take status, not as a plain list.
         */
        void getCouponListForMerchantSuccess(CouponTakeStatusResponseModel model);

        void getGoodsCouponSuccess(String model);

        void getAllGoodsCouponSuccess(String model);

        /**
         * The location id is handed back so the view can match each ad list to the slot it asked
         * for.
         */
        void getMallAdListSuccess(String locateId, List<AdvertisementModel> data);
    }
}
