/*
 * The presenter requests one page of merchants; the view receives that page as MerchantModel
 * entries.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;

import java.util.List;

/**
 * 全部商家（分页）
 */
public interface AllMerchantContact {

    interface presenter extends BasePresenter {

        /**
         * Page number and size travel as strings.
         */
        void getMerchantList(String pageNo, String pageSize);
    }

    interface view extends BaseView {

        void getMerchantListSuccess(List<MerchantModel> list);
    }
}
