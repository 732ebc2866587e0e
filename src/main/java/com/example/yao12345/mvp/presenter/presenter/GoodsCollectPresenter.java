/*
 * Loads a page of a shop's favourite goods and cancels favourites, each as one request whose
 * callback updates the view. Parameters go into a string map, are wrapped by
 * formatBaseRequestParameter, and are sent with the context's header map through
 * unifiedGetDataRequest. The callback runs its steps only while the view is attached: it closes
 * the loading dialog, passes the response to checkResponseLoginState, then delivers data or shows
 * the error message.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.GoodsCollectContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

/**
 * Loads a page of the store's favourite goods, and cancels favourites.
 */
public class GoodsCollectPresenter extends BasePresenterImpl<GoodsCollectContact.view> implements GoodsCollectContact.presenter {

    public GoodsCollectPresenter(GoodsCollectContact.view view) {
        super(view);
    }

    @Override
    public void getGoodsCollectList(String shopId, String pageNo, String pageSize) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // Each list item is parsed as a GoodsResponseModel.
                        view.getGoodsCollectListSuccess(getListData(responseModel, GoodsResponseModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        // Unlike the after-sale list, the shop id is supplied by the caller rather than read from
        // UserServiceUtil.
        params.put("shop_id", shopId);
        params.put("page", pageNo);
        params.put("page_size", pageSize);
        unifiedGetDataRequest(Api.getInstance().getGoodsCollectList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    @Override
    public void cancelGoodsCollection(String shopId, String productIds) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // The view gets only the response's string data, not a fresh list.
                        view.cancelGoodsCollectionSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", shopId);
        // productIds goes out unchanged under "product_id", so several ids joined with "-", such
        // as "12-15", are sent as one value.
        params.put("product_id", productIds);
        unifiedGetDataRequest(Api.getInstance().cancelGoodsCollection(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }
}
