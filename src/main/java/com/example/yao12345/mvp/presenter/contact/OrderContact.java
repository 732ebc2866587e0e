/*
 * Declares the order pair: the presenter uploads an image, lists orders by status and loads one
 * order's details. It also cancels an order, confirms receipt or attaches a payment image, each by
 * order number, and every action has a success callback on the view.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.order.OrderDetailInfo;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;

import java.util.List;

public interface OrderContact {

    interface presenter extends BasePresenter{

        void order_pay_image(String pic,String orderNo);

        /**
         * Besides upLoadImageSuccess on the view, this takes a RetrofitCallback that the caller
         * supplies for the upload request itself.
         */
        void upLoadImage(String imgPath, RetrofitCallback<String> retrofitCallback);

        void getOrderList(int orderStatus);

        void getOrderInfo(String orderNo);// 订单详情

        void cancel_order(String orderNo);// 取消订单

        void confirm_goods(String orderNo);// 确认收货

    }

    interface view extends BaseView{

        void upLoadImageSuccess(String imgPath);

        void getOrderListSuccess(List<OrderListInfo> orderList);

        void getOrderInfoSuccess(OrderDetailInfo orderDetailInfo);

        void order_pay_imageSuccess();

        void cancel_orderSuccess();

        void confirm_goodsSuccess();

    }
}
