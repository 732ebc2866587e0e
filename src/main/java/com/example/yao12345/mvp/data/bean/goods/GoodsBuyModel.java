/*
 * Builds the order's product list on the client: each ProductInfoModel gets product id, chosen
 * specification and quantity through setters, all as strings. Both classes are Serializable, so
 * the whole model can be passed as one value.
 */
package com.example.yao12345.mvp.data.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * The goods an order is placed for, each with its specification and quantity.
 */
public class GoodsBuyModel implements Serializable {

    private List<ProductInfoModel> product_info;

    public List<ProductInfoModel> getProduct_info() { return product_info; }
    public void setProduct_info(List<ProductInfoModel> product_info) { this.product_info = product_info; }

    public static class ProductInfoModel implements Serializable {
        /**
         * Write-only from code: there are no getters.
         */
        private String buy_number;
        private String product_id;
        private String specifications;

        public void setBuy_number(String buy_number) { this.buy_number = buy_number; }
        public void setProduct_id(String product_id) { this.product_id = product_id; }
        public void setSpecifications(String specifications) { this.specifications = specifications; }
    }
}
