/*
 * Loads the system category list and the ad list for the category screen. getSystemCateList needs
 * only headers, while getMallAdList builds the same request as AdPresenter's. Both Consumers
 * dismiss the loading dialog and then call either the view's success method or showErrorMsg, and
 * they do nothing if the view is detached.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.cate.SystemCateBean;
import com.example.yao12345.mvp.presenter.contact.CateContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class CatePresenter extends BasePresenterImpl<CateContact.view> implements CateContact.presenter {

    public CatePresenter(CateContact.view view) {
        super(view);
    }

    @Override
    public void getSystemCateList() {

        Consumer requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {

                if (isViewAttached()){

                    view.dismissLoadingDialog();

                    if (isReturnOk(responseModel)){
                        // The response data is read as SystemCateBean items through getListData.
                        view.getSystemCateListSuccess(getListData(responseModel,SystemCateBean.class));
                    }else {
                        showErrorMsg(responseModel);
                    }

                }


            }
        };

        HashMap<String,String > headMap = PublicParameterUtil.getHeaderMap(mContext);
        // No parameter map is built, so formatBaseRequestParameter is not used for this request.
        unifiedGetDataRequest(Api.getInstance().getSystemCateList(headMap),requestBack);

    }

    /**
     * The body matches AdPresenter.getMallAdList line for line; a change made to one does not
     * reach the other.
     */
    @Override
    public void getMallAdList(final String locate_id, String company_id) {

        Consumer requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {

                if (isViewAttached()){

                    view.dismissLoadingDialog();

                    if (isReturnOk(responseModel)){
                        // locate_id comes back with the list, so replies to two ad requests for
                        // different locations stay distinct in the view.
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
