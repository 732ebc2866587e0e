/*
 * The presenter asks for one status's page or one order's details; the view gets each result
 * through its own callback, and also declares success callbacks for applying, sending logistics
 * and cancelling.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.order.AfterSaleDetailInfo;
import com.example.yao12345.mvp.data.bean.order.AfterSaleListInfo;

import java.util.List;

/**
 * Contract for the after-sale orders: a page of one status, and one order's details.
 */
public interface AfterSaleContact {

    interface presenter extends BasePresenter {

        /**
         * Status is an int, while page and page size are passed as strings.
         */
        void return_apply_list(int returnStatus, String page, String pageSize);// 售后订单列表

        void return_apply_info(String returnNumber);// 售后详情
    }

    interface view extends BaseView {

        void return_applySuccess();

        void return_apply_list_success(List<AfterSaleListInfo> lists);

        void return_apply_info_success(AfterSaleDetailInfo info);

        void return_submit_logisticsSuccess();

        void cancel_return_applySuccess();
    }
}
