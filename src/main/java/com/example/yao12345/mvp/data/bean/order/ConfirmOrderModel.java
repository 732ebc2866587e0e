/*
 * Holds the server's pricing of an order at two levels: the whole order and each merchant's part
 * in Company_product_list. All amounts and counts are strings and nothing here computes or checks
 * them, so setting a remark or coupon list leaves every total unchanged. Only remark and
 * coupons_list, plus the public in_the_province, can be changed on the client; everything else is
 * read-only.
 */
package com.example.yao12345.mvp.data.bean.order;

import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

import java.util.List;

/**
 * An order priced by the server: per merchant and in all, with the coupons and the balance.
 */
public class ConfirmOrderModel {

    private List<Company_product_list> company_product_list;
    /**
     * Platform-wide coupons for the whole order, as opposed to each merchant's coupons_list.
     */
    private List<CouponModel> sys_coupons_list;
    private String distribution_cost_all;
    private String product_num_all;
    private String original_price_all;
    private String end_price_all;
    /**
     * The reduction amount and its name are separate fields, so either can be present without the
     * other.
     */
    private String sys_reduce_all;
    private String sys_reduce_name;
    /**
     * String flag rather than a boolean; balance and actual_pay are read separately, and nothing
     * here links the three.
     */
    private String is_use_balance;
    private String balance;
    private String actual_pay;

    public List<Company_product_list> getCompany_product_list() { return company_product_list; }
    public List<CouponModel> getSys_coupons_list() { return sys_coupons_list; }
    public String getDistribution_cost_all() { return distribution_cost_all; }
    public String getProduct_num_all() { return product_num_all; }
    public String getOriginal_price_all() { return original_price_all; }
    public String getEnd_price_all() { return end_price_all; }
    public String getSys_reduce_all() { return sys_reduce_all; }
    public String getSys_reduce_name() { return sys_reduce_name; }
    public String getIs_use_balance() { return is_use_balance; }
    public String getBalance() { return balance; }
    public String getActual_pay() { return actual_pay; }

    /** One merchant's part of the order. */
    public static class Company_product_list {
        /**
         * Public and writable, unlike the rest of the part, which only remark and coupons_list can
         * change.
         */
        public String in_the_province;
        private String company_id;
        private String company_name;
        /**
         * Has a setter so the order screen can keep what was typed for this merchant before the
         * order is sent.
         */
        private String remark;
        private List<CouponModel> coupons_list;
        private List<GoodsModel> product_list;
        private String original_price_total;
        /**
         * Each reduction kind has its total and, for product, zone and company, a name; activity
         * and shop reductions have a total only.
         */
        private String activity_reduce_total;
        private String product_reduce_total;
        private String product_reduce_name;
        private String zone_reduce_total;
        private String zone_reduce_name;
        private String company_reduce_total;
        private String company_reduce_name;
        private String shop_reduce_total;
        private String distribution_cost;
        /**
         * Kept beside distribution_cost as its own string; nothing here decides whether the cost
         * applies.
         */
        private String full_no_cost;
        private String product_num_total;
        private String end_price_total;

        public String getCompany_id() { return company_id; }
        public String getCompany_name() { return company_name; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
        public List<CouponModel> getCoupons_list() { return coupons_list; }
        public void setCoupons_list(List<CouponModel> coupons_list) { this.coupons_list = coupons_list; }
        public List<GoodsModel> getProduct_list() { return product_list; }
        public String getOriginal_price_total() { return original_price_total; }
        public String getActivity_reduce_total() { return activity_reduce_total; }
        public String getProduct_reduce_total() { return product_reduce_total; }
        public String getProduct_reduce_name() { return product_reduce_name; }
        public String getZone_reduce_total() { return zone_reduce_total; }
        public String getZone_reduce_name() { return zone_reduce_name; }
        public String getCompany_reduce_total() { return company_reduce_total; }
        public String getCompany_reduce_name() { return company_reduce_name; }
        public String getShop_reduce_total() { return shop_reduce_total; }
        public String getDistribution_cost() { return distribution_cost; }
        public String getFull_no_cost() { return full_no_cost; }
        public String getProduct_num_total() { return product_num_total; }
        public String getEnd_price_total() { return end_price_total; }
    }
}
