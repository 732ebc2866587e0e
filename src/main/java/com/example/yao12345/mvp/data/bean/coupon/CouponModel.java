package com.example.yao12345.mvp.data.bean.coupon;

/**
 * A coupon: 满 full_price 减 reduce_price, valid from start_time to end_time. coupons_status and
 * company_name are filled in by the screen (AssistUtils.convertResponse).
 */
public class CouponModel {

    /** Chosen on the order (client flag). */
    public int choose_status;
    /** Can be chosen on the order (client flag). */
    public int can_choose;
    private String coupons_id;
    private String full_price;
    private String reduce_price;
    private String start_time;
    private String end_time;
    private String coupons_status;
    private String company_name;
    private boolean head;

    public String getCoupons_id() { return coupons_id; }
    public String getFull_price() { return full_price; }
    public String getReduce_price() { return reduce_price; }
    public String getStart_time() { return start_time; }
    public String getEnd_time() { return end_time; }
    public String getCoupons_status() { return coupons_status; }
    public void setCoupons_status(String coupons_status) { this.coupons_status = coupons_status; }
    public String getCompany_name() { return company_name; }
    public void setCompany_name(String company_name) { this.company_name = company_name; }
    public boolean isHead() { return head; }
    public void setHead(boolean head) { this.head = head; }
}
