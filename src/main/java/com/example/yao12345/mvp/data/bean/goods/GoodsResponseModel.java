package com.example.yao12345.mvp.data.bean.goods;

import com.welbetix.public_library.mvp.data.bean.BannerModel;

import java.util.List;

/**
 * A list entry that wraps one product. The goods page's answer also has the product's pictures,
 * its merchant and whether the store keeps it as a favourite ("1").
 */
public class GoodsResponseModel {

    private GoodsModel product_info;
    private List<BannerModel> pic_list;
    private String company_id;
    private String company_name;
    private String is_collect;

    public GoodsModel getProduct_info() { return product_info; }
    public void setProduct_info(GoodsModel product_info) { this.product_info = product_info; }
    public List<BannerModel> getPic_list() { return pic_list; }
    public String getCompany_id() { return company_id; }
    public String getCompany_name() { return company_name; }
    public String getIs_collect() { return is_collect; }
}
