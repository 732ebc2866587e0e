/*
 * Carries a product's fields, nearly all as strings, including prices, counts, limits and times,
 * so callers parse them and must expect null for any field the data lacks. The public fields, the
 * two client flags plus stock, buy_number, sys_price and return_number, can be written directly;
 * shop_car_id, product_name, cover_img and car_number have setters; the rest are read-only. The
 * specification list sits in sku, whose entries repeat several of these fields per specification.
 */
package com.example.yao12345.mvp.data.bean.goods;

/**
 * A product as the lists, the cart and the orders show it. isValid and isSelectGood are the
 * cart's own flags.
 */
public class GoodsModel {

    /**
     * Client-side flags, separate from the is_valid string below; changing one never updates the
     * other.
     */
    public boolean isValid;
    public boolean isSelectGood;
    public String stock;
    public String buy_number;
    public String sys_price;
    public String return_number;
    private String shop_car_id;
    private String product_name;
    private String cover_img;
    private String car_number;
    private String product_id;
    private String specifications;
    private String activity_type;
    private String activity_price;
    private String original_price;
    private String limit_count;
    private String activity_buy_number;
    private String activity_give_number;
    private String each_increment;
    private String product_enterprise;
    private String below_time;
    private String over_time;
    /**
     * Raw string from the data, unrelated to the isValid field; its getter returns the text as it
     * came.
     */
    private String is_valid;
    private String last_price;
    private String unit;
    private String is_show_qi_word;
    private String sold_number;
    private String product_label;
    private String is_replace;
    private String replace_content;
    private String start_product_time;
    private String start_valid_time;
    /**
     * Primitive boolean, so it reads false when the data leaves it out; its getter is isStart, not
     * the field's name.
     */
    private boolean is_start;
    /**
     * Per-specification data; product-level fields such as specifications, min_order,
     * each_increment, stock_status and the cycle limits have same-named counterparts in
     * SkuModel.SkuGroup, and nothing here copies one into the other.
     */
    private SkuModel sku;
    private String distribution_way;
    private String purchase_amount;
    private String stock_status;
    private String cycle_limit_day;
    private String cycle_limit_number;
    private String min_order;

    public String getShop_car_id() { return shop_car_id; }
    public void setShop_car_id(String shop_car_id) { this.shop_car_id = shop_car_id; }
    public String getProduct_name() { return product_name; }
    public void setProduct_name(String product_name) { this.product_name = product_name; }
    public String getCover_img() { return cover_img; }
    public void setCover_img(String cover_img) { this.cover_img = cover_img; }
    /**
     * car_number is one of the four private fields with a setter, so the cart can rewrite the
     * count locally without rebuilding the model.
     */
    public String getCar_number() { return car_number; }
    public void setCar_number(String car_number) { this.car_number = car_number; }
    public String getProduct_id() { return product_id; }
    public String getSpecifications() { return specifications; }
    public String getActivity_type() { return activity_type; }
    public String getActivity_price() { return activity_price; }
    public String getOriginal_price() { return original_price; }
    public String getLimit_count() { return limit_count; }
    public String getActivity_buy_number() { return activity_buy_number; }
    public String getActivity_give_number() { return activity_give_number; }
    public String getEach_increment() { return each_increment; }
    public String getProduct_enterprise() { return product_enterprise; }
    public String getBelow_time() { return below_time; }
    public String getOver_time() { return over_time; }
    public String getIs_valid() { return is_valid; }
    public String getLast_price() { return last_price; }
    public String getUnit() { return unit; }
    public String getIs_show_qi_word() { return is_show_qi_word; }
    public String getSold_number() { return sold_number; }
    public String getProduct_label() { return product_label; }
    public String getIs_replace() { return is_replace; }
    public String getReplace_content() { return replace_content; }
    public String getStart_product_time() { return start_product_time; }
    public String getStart_valid_time() { return start_valid_time; }
    public boolean isStart() { return is_start; }
    public SkuModel getSku() { return sku; }
    public String getDistribution_way() { return distribution_way; }
    public String getPurchase_amount() { return purchase_amount; }
    public String getStock_status() { return stock_status; }
    public String getCycle_limit_day() { return cycle_limit_day; }
    public String getCycle_limit_number() { return cycle_limit_number; }
    public String getMin_order() { return min_order; }
}
