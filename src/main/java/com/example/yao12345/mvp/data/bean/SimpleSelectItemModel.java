package com.example.yao12345.mvp.data.bean;

/**
 * A named row of a pick list; url is what the row stands for (an invoice picture).
 */
public class SimpleSelectItemModel {

    public String url;
    private boolean selected;
    private String name;

    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
