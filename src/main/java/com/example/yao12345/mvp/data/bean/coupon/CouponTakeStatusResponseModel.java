package com.example.yao12345.mvp.data.bean.coupon;

import java.util.List;

/**
 * A merchant's coupons for the current store: those it can still take and those it has taken.
 */
public class CouponTakeStatusResponseModel {

    private List<CouponModel> can_get_list;
    private List<CouponModel> had_get_list;

    public List<CouponModel> getCan_get_list() { return can_get_list; }
    public List<CouponModel> getHad_get_list() { return had_get_list; }
}
