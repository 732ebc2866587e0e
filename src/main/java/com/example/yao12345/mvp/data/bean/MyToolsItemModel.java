package com.example.yao12345.mvp.data.bean;

/**
 * 我的页常用工具：名称、图标、类型（点击时按类型打开），与订单格子相同
 */
public class MyToolsItemModel extends MyOrderItemModel {
}
