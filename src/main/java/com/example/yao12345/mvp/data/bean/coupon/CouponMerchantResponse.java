/*
 * Groups one merchant's coupons under its id and short name; the CouponModel list has no default,
 * so it is null until assigned.
 */
package com.example.yao12345.mvp.data.bean.coupon;

import java.util.List;

/**
 * A merchant's coupons in the coupon centre.
 */
public class CouponMerchantResponse {

    private String company_id;
    private String short_name;
    private List<CouponModel> coupons_list;

    public String getCompany_id() { return company_id; }
    public String getShort_name() { return short_name; }
    public List<CouponModel> getCoupons_list() { return coupons_list; }
}
