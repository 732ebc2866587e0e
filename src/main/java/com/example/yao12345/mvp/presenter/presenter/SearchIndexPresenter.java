/*
 * Asks the server for the hot search words and hands the reply to the view as a string. The
 * callback is built before the request is sent and acts only while isViewAttached() is true. It
 * closes the loading dialog and then calls getSearchHotListSuccess or showErrorMsg. No login-state
 * check is made on the reply.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.SearchIndexContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

/**
 * Loads the hot search words (at most limit of them).
 */
public class SearchIndexPresenter extends BasePresenterImpl<SearchIndexContact.view> implements SearchIndexContact.presenter {

    public SearchIndexPresenter(SearchIndexContact.view view) {
        super(view);
    }

    /**
     * limit is sent as given under the key limit, for example "10". No check or default is applied
     * here, so a null or empty value is put into the map unchanged before
     * formatBaseRequestParameter.
     */
    @Override
    public void getSearchHotList(String limit) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.getSearchHotListSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", limit);
        unifiedGetDataRequest(Api.getInstance().getSearchHotList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }
}
