package com.example.yao12345.mvp.data.bean.merchant;

/**
 * One of a merchant's goods categories; selected is the list's own flag.
 */
public class MerchantGoodsSortModel {

    private String id;
    private String name;
    private boolean selected;

    public String getId() { return id; }
    public String getName() { return name; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
