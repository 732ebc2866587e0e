/*
 * Loads the stores the user belongs to and switches the current store. Each method builds a
 * callback that, only while isViewAttached() is true, closes the loading dialog and passes the
 * reply to checkResponseLoginState. The callback then delivers the data or shows the error. The
 * request then goes through unifiedGetDataRequest: the store list carries only the header map,
 * while the switch also sends stores_id.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.MyAuthContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * Loads the user's stores and switches the current one.
 */
public class MyAuthPresenter extends BasePresenterImpl<MyAuthContact.view> implements MyAuthContact.presenter {

    public MyAuthPresenter(MyAuthContact.view view) {
        super(view);
    }

    @Override
    public void getUserStoreList() {

        Consumer requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {

                if (isViewAttached()) {

                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);

                    if (isReturnOk(responseModel)) {
                        // Elements are parsed as StoreModel, and the whole list goes to the view
                        // in one call.
                        view.getUserStoreListSuccess(getListData(responseModel, StoreModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }

            }
        };

        unifiedGetDataRequest(Api.getInstance().getUserStoreList(PublicParameterUtil.getHeaderMap(mContext)), requestBack);
    }

    /**
     * Only storesId goes to the server. position is final because the callback must read it after
     * the reply arrives.
     */
    @Override
    public void switchStore(String storesId, final int position) {

        Consumer requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {

                if (isViewAttached()) {

                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);

                    if (isReturnOk(responseModel)) {
                        // position is echoed back so the view marks the row that was tapped.
                        view.switchStoreSuccess(position, getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }

            }
        };

        // Held in a local only; it is the same header map the other requests build inline, and the
        // parameters are built separately after it.
        HashMap<String, String> headMap = PublicParameterUtil.getHeaderMap(mContext);

        HashMap<String, String> params = new HashMap<>();
        params.put("stores_id", storesId);

        unifiedGetDataRequest(Api.getInstance().switchStore(headMap, formatBaseRequestParameter(params)), requestBack);
    }
}
