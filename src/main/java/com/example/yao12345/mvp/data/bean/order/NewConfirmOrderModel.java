package com.example.yao12345.mvp.data.bean.order;

/**
 * The order screen's second model (nothing fills it).
 */
public class NewConfirmOrderModel {
}
