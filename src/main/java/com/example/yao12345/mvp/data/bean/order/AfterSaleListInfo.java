package com.example.yao12345.mvp.data.bean.order;

import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

import java.util.List;

/**
 * An after-sale order as its list shows it; its goods carry return_number and sys_price.
 */
public class AfterSaleListInfo {

    private String return_number;
    private String return_price;
    private List<GoodsModel> product_list;

    public String getReturn_number() { return return_number; }
    public String getReturn_price() { return return_price; }
    public List<GoodsModel> getProduct_list() { return product_list; }
}
