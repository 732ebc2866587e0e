/*
 * Holds one icon entry's name and picture URL as plain strings, each with a getter and a setter.
 */
package com.welbetix.public_library.mvp.data.bean;

/**
 * 图标入口：名称及图片
 */
public class IconEntranceModel {

    private String entry_name;
    private String image_url;

    public String getEntry_name() { return entry_name; }
    public void setEntry_name(String entry_name) { this.entry_name = entry_name; }
    public String getImage_url() { return image_url; }
    public void setImage_url(String image_url) { this.image_url = image_url; }
}
