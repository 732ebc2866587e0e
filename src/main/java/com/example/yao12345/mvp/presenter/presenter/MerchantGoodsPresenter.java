/*
 * Loads a merchant's goods categories and the goods of one category, one page at a time. Both
 * methods build a callback that, while the view is attached, closes the loading dialog and either
 * passes a parsed list on or shows the error. Each then sends the merchant id as company_id,
 * formatted by formatBaseRequestParameter, with the header map through unifiedGetDataRequest.
 * Neither callback calls checkResponseLoginState.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantGoodsSortModel;
import com.example.yao12345.mvp.presenter.contact.MerchantGoodsContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

/**
 * Loads a merchant's goods categories, and the goods of one category.
 */
public class MerchantGoodsPresenter extends BasePresenterImpl<MerchantGoodsContact.view> implements MerchantGoodsContact.presenter {

    public MerchantGoodsPresenter(MerchantGoodsContact.view view) {
        super(view);
    }

    @Override
    public void getMerchantGoodsSortList(String merchantId) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // Each element is parsed as MerchantGoodsSortModel, and the whole list is
                        // handed over at once.
                        view.getMerchantGoodsSortListSuccess(getListData(responseModel, MerchantGoodsSortModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("company_id", merchantId);
        unifiedGetDataRequest(Api.getInstance().getMerchantGoodsSortList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    /**
     * page and pageSize are passed on as the strings the caller gives, with no check here. Moving
     * from page "1" to "2" is therefore up to the caller, and the category id goes out as cate_id.
     */
    @Override
    public void getMerchantGoodsValueList(String merchantId, String sortId, String page, String pageSize) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // Each call delivers one page of GoodsModel items; the presenter keeps no
                        // earlier pages.
                        view.getMerchantGoodsValueListSuccess(getListData(responseModel, GoodsModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("company_id", merchantId);
        params.put("cate_id", sortId);
        params.put("page", page);
        params.put("page_size", pageSize);
        unifiedGetDataRequest(Api.getInstance().getMerchantGoodsList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }
}
