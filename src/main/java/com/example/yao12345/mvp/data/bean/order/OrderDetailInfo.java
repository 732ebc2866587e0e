/*
 * Read-only order details: number, status, time, remark, totals and the amount paid, all as
 * strings, plus the goods as GoodsModel rows.
 */
package com.example.yao12345.mvp.data.bean.order;

import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

import java.util.List;

/**
 * An order's details with its goods (each with buy_number and last_price).
 */
public class OrderDetailInfo {

    private String order_number;
    /**
     * A status string; compare it as text, since it is not an int here.
     */
    private String order_status;
    private String create_time;
    private String remark;
    private String product_num_total;
    private String end_price_total;
    private String actual_pay;
    /**
     * No default, so null until the data provides it.
     */
    private List<GoodsModel> product_list;

    public String getOrder_number() { return order_number; }
    public String getOrder_status() { return order_status; }
    public String getCreate_time() { return create_time; }
    public String getRemark() { return remark; }
    public String getProduct_num_total() { return product_num_total; }
    public String getEnd_price_total() { return end_price_total; }
    public String getActual_pay() { return actual_pay; }
    public List<GoodsModel> getProduct_list() { return product_list; }
}
