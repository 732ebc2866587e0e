/*
 * Declares the product detail pair: given a product id, the presenter loads the details, similar
 * products and coupons, claims a coupon, toggles favourite state and adds the product to the cart,
 * with one success callback on the view for each request.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;

import java.util.List;

public interface GoodsDetailContact {

       interface presenter extends BasePresenter{

              void getGoodsDetailInfo(String id);

              void getGoodsDetailSimilarList(String id);

              void getAllGoodsCoupon(String id);

              void getGoodsCoupon(String cdtm_pt_coupon_group_id,String company_id,String shop_id);

              void addGoodsCollection(String shop_id,String product_id);

              void cancelGoodsCollection(String shop_id,String product_id);

              void addShoppingCart(String company_id,String shop_id,String product_id,
                                   String specifications,String car_number);
       }

       interface view extends BaseView{

              void getGoodsDetailInfoSuccess(GoodsResponseModel goodsResponseModel);

              void getGoodsDetailSimilarListSuccess(List<GoodsResponseModel> goodsResponseModel);

              void getAllGoodsCouponSuccess(String json);// 商品的优惠券列表信息

              void getGoodsCouponSuccess(String msg);//领取成功

              /**
               * One callback serves both addGoodsCollection and cancelGoodsCollection, and it
               * carries only a message string, so the view cannot tell from the arguments which of
               * the two answered.
               */
              void addOrCancelGoodsCollectionSuccess(String msg);

              void addShoppingCartSuccess(String msg);
       }
}
