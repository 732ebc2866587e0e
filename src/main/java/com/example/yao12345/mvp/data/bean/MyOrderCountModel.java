package com.example.yao12345.mvp.data.bean;

/**
 * 订单各状态的数量（MyContact.view 的类型，尚无请求返回它）
 */
public class MyOrderCountModel {
}
