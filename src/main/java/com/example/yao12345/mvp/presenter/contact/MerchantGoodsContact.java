/*
 * Contract for browsing a merchant's goods: first its category list, then a page of goods for one
 * category id.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantGoodsSortModel;

import java.util.List;

/**
 * 商家商品：分类与分类下的商品
 */
public interface MerchantGoodsContact {

    interface presenter extends BasePresenter {

        void getMerchantGoodsSortList(String merchantId);

        /**
         * sortId picks a category from the sort list, and page and pageSize travel as strings.
         */
        void getMerchantGoodsValueList(String merchantId, String sortId, String page, String pageSize);
    }

    interface view extends BaseView {

        void getMerchantGoodsSortListSuccess(List<MerchantGoodsSortModel> list);

        void getMerchantGoodsValueListSuccess(List<GoodsModel> list);
    }
}
