/*
 * Runs the cart requests for one shop: load the cart, delete entries, add a product to favourites
 * and change an entry. Each method builds its Consumer first, then the headers and parameters, and
 * passes both to unifiedGetDataRequest. The Consumer later dismisses the loading dialog and picks
 * either the success callback or showErrorMsg. No fields hold state between calls, so only the
 * parameters and the captured final values link a request to its reply.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.cart.CartOuterBean;
import com.example.yao12345.mvp.presenter.contact.CartContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class CartPresenter extends BasePresenterImpl<CartContact.view> implements CartContact.presenter {

    public CartPresenter(CartContact.view view) {
        super(view);
    }

    @Override
    public void getCartList(String shop_id) {

        Consumer requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {

                // If the view is detached, the reply is ignored entirely, including the error
                // message.
                if (isViewAttached()){

                    view.dismissLoadingDialog();

                    if (isReturnOk(responseModel)){
                        // The response data is parsed into one CartOuterBean rather than into a
                        // list.
                        view.getCartListSuccess(getModelData(responseModel,CartOuterBean.class));
                    }else {
                        showErrorMsg(responseModel);
                    }

                }
            }
        };

        HashMap<String,String > headMap = PublicParameterUtil.getHeaderMap(mContext);

        HashMap<String,String> params = new HashMap<>();
        params.put("shop_id",shop_id);
        // The raw params map goes to getCartList without formatBaseRequestParameter; deleteCart
        // does the same, while the two later methods format theirs.
        unifiedGetDataRequest(Api.getInstance().getCartList(headMap,params),requestBack);
    }

    @Override
    public void deleteCart(String shop_id,String shop_car_ids) {

        Consumer requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {

                if (isViewAttached()){

                    view.dismissLoadingDialog();

                    if (isReturnOk(responseModel)){
                        view.deleteCartSuccess(getStringData(responseModel));
                    }else {
                        showErrorMsg(responseModel);
                    }

                }
            }
        };

        HashMap<String,String > headMap = PublicParameterUtil.getHeaderMap(mContext);

        HashMap<String,String> params = new HashMap<>();
        params.put("shop_id",shop_id);
        // shop_car_ids is passed as a single string and is not split or checked here.
        params.put("shop_car_ids",shop_car_ids);
        unifiedGetDataRequest(Api.getInstance().deleteCart(headMap,params),requestBack);
    }

    @Override
    public void addGoodsCollection(String shop_id,String product_id) {

        Consumer requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {

                if (isViewAttached()){

                    view.dismissLoadingDialog();
                    // This Consumer and the one in update_shopping_car call
                    // checkResponseLoginState; those of getCartList and deleteCart do not.
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)){
                        view.addOrCancelGoodsCollectionSuccess(getStringData(responseModel));
                    }else {
                        showErrorMsg(responseModel);
                    }

                }
            }
        };

        HashMap<String,String > headMap = PublicParameterUtil.getHeaderMap(mContext);

        HashMap<String,String> params = new HashMap<>();
        params.put("shop_id",shop_id);
        params.put("product_id",product_id);
        unifiedGetDataRequest(Api.getInstance().addGoodsCollection(headMap,formatBaseRequestParameter(params)),requestBack);
    }

    /**
     * oldString, position and inside_position are final so the Consumer can capture them; they are
     * never sent to the server.
     */
    @Override
    public void update_shopping_car(final String oldString, final int position,
                                    final int inside_position,String shop_id, String company_id,
                                    String product_id, String specifications, String car_number, String shop_car_id) {

        Consumer requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {

                if (isViewAttached()){

                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)){
                        view.update_shopping_carSuccess();
                    }else {
                        // The view is told of the failure before showErrorMsg runs. For example, a
                        // rejected change with position 2 and inside_position 0 calls
                        // update_shopping_carFailed(oldString, 2, 0) with the oldString that was
                        // passed in.
                        view.update_shopping_carFailed(oldString,position,inside_position);
                        showErrorMsg(responseModel);
                    }

                }
            }
        };

        HashMap<String,String > headMap = PublicParameterUtil.getHeaderMap(mContext);

        HashMap<String,String> params = new HashMap<>();
        params.put("shop_id",shop_id);
        params.put("company_id",company_id);
        params.put("specifications",specifications);
        params.put("car_number",car_number);
        params.put("shop_car_id",shop_car_id);
        // All six values are put into the map even when null, and nothing is checked before the
        // request is sent.
        params.put("product_id",product_id);

        unifiedGetDataRequest(Api.getInstance().update_shopping_car(headMap,formatBaseRequestParameter(params)),requestBack);
    }
}
