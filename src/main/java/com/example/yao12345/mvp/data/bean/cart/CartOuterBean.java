/*
 * Models the cart payload as two lists: per-merchant groups of purchasable GoodsModel rows, and
 * unavailable items reduced to cart id, name and cover. Apart from the public flags, company_name
 * is the only field a screen can set.
 */
package com.example.yao12345.mvp.data.bean.cart;

import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's cart: valid goods grouped by merchant, and the goods no longer on sale.
 */
public class CartOuterBean {

    /**
     * Starts as an empty list, unlike not_valid_listPojo, which stays null until something assigns
     * it.
     */
    private List<Valid_listPojo> valid_listPojo = new ArrayList<>();
    private List<Not_valid_listPojo> not_valid_listPojo;

    public List<Valid_listPojo> getValid_listPojo() { return valid_listPojo; }
    public List<Not_valid_listPojo> getNot_valid_listPojo() { return not_valid_listPojo; }

    /** One merchant's goods. isValid and isSelectShop are the cart's own flags. */
    public class Valid_listPojo {
        /**
         * Changing these flags does not touch the isValid or isSelectGood of the goods in
         * product_list; nothing here keeps them in step.
         */
        public boolean isValid;
        public boolean isSelectShop;
        private String company_id;
        private String company_name;
        private List<GoodsModel> product_list = new ArrayList<>();

        public String getCompany_id() { return company_id; }
        public String getCompany_name() { return company_name; }
        public void setCompany_name(String company_name) { this.company_name = company_name; }
        public List<GoodsModel> getProduct_list() { return product_list; }
    }

    public static class Not_valid_listPojo {
        private String shop_car_id;
        private String product_name;
        private String cover_img;

        public String getShop_car_id() { return shop_car_id; }
        public String getProduct_name() { return product_name; }
        public String getCover_img() { return cover_img; }
    }
}
