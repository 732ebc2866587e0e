/*
 * Holds a system category's name and icon, read only through getters.
 */
package com.example.yao12345.mvp.data.bean.cate;

/**
 * 系统分类：名称及图标
 */
public class SystemCateBean {

    private String name;
    private String img;

    public String getName() { return name; }
    public String getImg() { return img; }
}
