/*
 * Contract for the search start page; the presenter fetches only the hot search words, which come
 * back as one JSON string.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;

/**
 * 搜索首页：热门搜索词（历史记录在本地数据库）
 */
public interface SearchIndexContact {

    interface presenter extends BasePresenter {

        /**
         * The limit travels as a string.
         */
        void getSearchHotList(String limit);
    }

    interface view extends BaseView {

        void getSearchHistoryListSuccess(String string);

        /** json: an array of the hot words */
        void getSearchHotListSuccess(String json);
    }
}
