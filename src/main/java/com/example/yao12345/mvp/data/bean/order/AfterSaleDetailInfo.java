/*
 * Extends the list entry, so return_number, return_price and product_list come from
 * AfterSaleListInfo; this class adds order number, status, creation time and reason, all as
 * read-only strings.
 */
package com.example.yao12345.mvp.data.bean.order;

/**
 * An after-sale order's details: return_status "1".."6" as AfterSaleOrderActivity's pages.
 */
public class AfterSaleDetailInfo extends AfterSaleListInfo {

    private String order_number;
    private String return_status;
    private String create_time;
    private String return_reason;

    public String getOrder_number() { return order_number; }
    public String getReturn_status() { return return_status; }
    public String getCreate_time() { return create_time; }
    public String getReturn_reason() { return return_reason; }
}
