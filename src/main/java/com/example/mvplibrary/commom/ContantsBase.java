package com.example.mvplibrary.commom;

/**
 * Addresses of the shared pages (H5).
 */
public class ContantsBase {

    /** 代付页：后接订单号与 "&shopId=门店ID" */
    public static final String SHARE_ORDER_PAGE = "https://h5.shop.example/order/pay?order_number=";
    /** 商家主页：后接商家ID */
    public static final String SHARE_MERCHANT_INDEX_PAGE = "https://h5.shop.example/merchant/index?id=";
}
