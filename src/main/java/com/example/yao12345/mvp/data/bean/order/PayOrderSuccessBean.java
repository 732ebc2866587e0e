package com.example.yao12345.mvp.data.bean.order;

/**
 * The order just created and what is left to pay on it.
 */
public class PayOrderSuccessBean {

    public String order_number;
    public String actual_pay;
}
