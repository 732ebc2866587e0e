/*
 * Pairs a paged list of a shop's favourite goods with cancelling favourites; each presenter call
 * is answered through the matching view callback.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;

import java.util.List;

/**
 * 我的收藏（分页）与取消收藏
 */
public interface GoodsCollectContact {

    interface presenter extends BasePresenter {

        /**
         * Page number and size travel as strings, put straight into the request by the presenter.
         */
        void getGoodsCollectList(String shopId, String pageNo, String pageSize);

        /** productIds: one id, or several joined with "-" */
        void cancelGoodsCollection(String shopId, String productIds);
    }

    interface view extends BaseView {

        /**
         * Only string data comes back after a cancel, not a fresh list.
         */
        void cancelGoodsCollectionSuccess(String data);

        void getGoodsCollectListSuccess(List<GoodsResponseModel> data);
    }
}
