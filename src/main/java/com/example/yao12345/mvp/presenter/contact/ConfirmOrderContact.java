/*
 * Declares the order confirmation pair: the presenter fetches coupons, submits an order or pays
 * for it, and the view gets each result through its own callback. Merchant coupons and platform
 * coupons both arrive as a ConfirmOrderCoupon but through separate callbacks, which keeps the two
 * replies apart.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.coupon.ConfirmOrderCoupon;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;
import com.example.yao12345.mvp.data.bean.order.PayOrderSuccessBean;

public interface ConfirmOrderContact {

    interface presenter extends BasePresenter{


        void getOneMerchantCoupons(String company_id);

        void getSysCoupons();

        /**
         * 确认下单
         */
        void submitOrder(String shop_id,String product_info,String remark,String coupons_ids,
                         String sys_coupons_ids,String is_use_balance,String recent_coupons_id);

        /**
         * 支付接口
         */
        void payOrder(String shop_id,String product_info,String remark,String coupons_ids,
                      String sys_coupons_ids,String is_use_balance);


    }

    interface view extends BaseView{

        void getOneMerchantCouponSuccess(ConfirmOrderCoupon couponModel);


        void getSysSuccess(ConfirmOrderCoupon couponModel);

        void submitOrdersuccess(ConfirmOrderModel orderBean);

        /**
         * Only submitOrder has a failure callback declared here, and it hands the view a message
         * string rather than a model.
         */
        void submitOrderfailed(String msg);

        /**
         * 支付
         */
        void payOrderSuccess(PayOrderSuccessBean successBean);

    }


}
