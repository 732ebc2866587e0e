package com.example.yao12345.mvp.ui.view.sku;

import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

/**
 * 规格弹框的点击回调
 */
public interface SkuCallBack {

    void clickMerchant();

    void clickService();

    void clickShoppingCart();

    void onAdded(GoodsModel goodsModel, int amount);

    void onBuy(GoodsModel goodsModel, int amount);
}
