package com.example.yao12345.mvp.data.bean.goods;

/**
 * A list entry that wraps one product.
 */
public class GoodsResponseModel {

    private GoodsModel product_info;

    public GoodsModel getProduct_info() { return product_info; }
    public void setProduct_info(GoodsModel product_info) { this.product_info = product_info; }
}
