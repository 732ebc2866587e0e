package com.example.yao12345.mvp.data.bean.coupon;

/**
 * A coupon lookup's answer on the order screen (no request fills it).
 */
public class ConfirmOrderCoupon {
}
