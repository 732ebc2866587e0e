/*
 * Contract for a shop's wallet: its balance, returned as a string, and its fund records as a list.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.PayListModel;

import java.util.List;

/**
 * 我的钱包：门店余额与资金记录
 */
public interface MyWalletContact {

    interface presenter extends BasePresenter {

        /**
         * Both calls take the shop id, so the view must know which shop it shows.
         */
        void getBalance(String shopId);

        void getFundRecordList(String shopId);
    }

    interface view extends BaseView {

        void getBalanceSuccess(String balance);

        void getFundRecordListSuccess(List<PayListModel> list);
    }
}
