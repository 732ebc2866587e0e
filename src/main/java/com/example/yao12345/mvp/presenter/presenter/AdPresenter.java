/*
 * Loads the mall ad list for one location and company and passes it to the view. getMallAdList
 * builds the headers and parameters and hands the request to unifiedGetDataRequest, and the
 * Consumer defined first handles the response when it arrives.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.AdContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class AdPresenter extends BasePresenterImpl<AdContact.view> implements AdContact.presenter{

    public AdPresenter(AdContact.view view) {
        super(view);
    }

    /**
     * locate_id is final because the anonymous Consumer captures it and returns it with the list,
     * which pairs each reply with the location it was requested for.
     */
    @Override
    public void getMallAdList(final String locate_id, String company_id) {

        Consumer requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {

                // When isViewAttached() is false the response is dropped: no dialog dismissal, no
                // callback and no error message.
                if (isViewAttached()){

                    view.dismissLoadingDialog();

                    if (isReturnOk(responseModel)){
                        view.getMallAdListSuccess(locate_id,getListData(responseModel,AdvertisementModel.class));
                    }else {
                        showErrorMsg(responseModel);
                    }
                }

            }
        };

        HashMap<String,String > headMap = PublicParameterUtil.getHeaderMap(mContext);

        HashMap<String,String> params = new HashMap<>();
        params.put("locate_id",locate_id);
        params.put("company_id",company_id);

        unifiedGetDataRequest(Api.getInstance().getMallAdListV2(headMap,formatBaseRequestParameter(params)),requestBack);
    }
}
