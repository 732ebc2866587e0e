package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.welbetix.public_library.mvp.data.bean.StoreModel;

import java.util.List;

/**
 * Contract for the user's stores (identities) and switching the current one. The position is
 * handed back so the view can mark that row.
 */
public interface MyAuthContact {

    interface presenter extends BasePresenter {

        void getUserStoreList();

        void switchStore(String storesId, int position);
    }

    interface view extends BaseView {

        void getUserStoreListSuccess(List<StoreModel> data);

        void switchStoreSuccess(int position, String data);
    }
}
