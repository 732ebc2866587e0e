/*
 * Wraps the list of specifications for one product; each SkuGroup holds its picture, price and
 * purchase limits as strings, plus a selection flag set by the client.
 */
package com.example.yao12345.mvp.data.bean.goods;

import java.util.List;

/**
 * A product's specifications (规格), each with its own picture, price, stock and limits.
 */
public class SkuModel {

    /**
     * Has no initial value, so getSku returns null until the list is assigned.
     */
    private List<SkuGroup> sku;

    public List<SkuGroup> getSku() { return sku; }

    public static class SkuGroup {
        private String pic;
        private String cycle_limit_day;
        private String cycle_limit_number;
        private String specifications;
        private String price;
        private String stock_status;
        private String product_label;
        private String min_order;
        private String each_increment;
        /**
         * The only writable field; nothing here keeps just one group selected, so choosing one
         * leaves earlier choices set unless the caller clears them.
         */
        private boolean selected;

        public String getPic() { return pic; }
        public String getCycle_limit_day() { return cycle_limit_day; }
        public String getCycle_limit_number() { return cycle_limit_number; }
        public String getSpecifications() { return specifications; }
        public String getPrice() { return price; }
        public String getStock_status() { return stock_status; }
        public String getProduct_label() { return product_label; }
        public String getMin_order() { return min_order; }
        public String getEach_increment() { return each_increment; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
    }
}
