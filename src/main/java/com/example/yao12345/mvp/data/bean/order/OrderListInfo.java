package com.example.yao12345.mvp.data.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * An order as the order list shows it; WuLiuFapiaoActivity gets it whole as an extra.
 */
public class OrderListInfo implements Serializable {

    private String order_number;
    private String create_time;
    private String product_num_total;
    private String end_price_total;
    private List<Product_list> product_list;
    private List<Electronic_invoice_list> electronic_invoice_list;

    public String getOrder_number() { return order_number; }
    public String getCreate_time() { return create_time; }
    public String getProduct_num_total() { return product_num_total; }
    public String getEnd_price_total() { return end_price_total; }
    public List<Product_list> getProduct_list() { return product_list; }
    public List<Electronic_invoice_list> getElectronic_invoice_list() { return electronic_invoice_list; }

    /** A product of the order, as much as the list shows. */
    public static class Product_list implements Serializable {
        private String product_name;
        private String buy_number;

        public String getProduct_name() { return product_name; }
        public String getBuy_number() { return buy_number; }
    }

    /** An electronic invoice: its name and the address of its picture. */
    public static class Electronic_invoice_list implements Serializable {
        private String name;
        private String url;

        public String getName() { return name; }
        public String getUrl() { return url; }
    }
}
