/*
 * Declares the cart screen's presenter and view pair. The presenter starts server requests for one
 * shop's cart, for deleting entries, for adding a product to favourites and for changing an entry,
 * and each result comes back through the matching view callback.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.cart.CartOuterBean;

public interface CartContact {

    interface presenter extends BasePresenter{

        void getCartList(String shopId);

        void deleteCart(String shopId,String shopCarIds);

        void addGoodsCollection(String shopId,String productId);

        /**
         * 更改商品数量
         */
        void update_shopping_car(String oldString,int position,int insidePosition,String shopId,
                                 String companyId,String productId,String specifications,
                                 String carNumber,String shopCarId);


    }

    interface view extends BaseView {

        void getCartListSuccess(CartOuterBean cartBean);

        void deleteCartSuccess(String messsage);

        void addOrCancelGoodsCollectionSuccess(String msg);

        /**
         * Receives, unchanged, the oldString, position and insidePosition that were given to
         * update_shopping_car; CartPresenter calls it only when the server response is not OK.
         */
        void update_shopping_carFailed(String oldString,int position,int insidePosition);

        void update_shopping_carSuccess();
    }


}
