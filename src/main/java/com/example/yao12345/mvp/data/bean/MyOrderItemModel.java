/*
 * Mutable holder whose three fields are set through setters; MyToolsItemModel extends it without
 * adding fields, so both share one shape.
 */
package com.example.yao12345.mvp.data.bean;

/**
 * 我的页订单格子：名称、图标、类型（点击时按类型打开）
 */
public class MyOrderItemModel {

    private String name;
    private int res;
    private int type;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getRes() { return res; }
    public void setRes(int res) { this.res = res; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
