/*
 * Read-only holder: every field has a getter and none a setter, so screens only display it. Counts
 * such as product_number arrive as strings, and the three lists have no default, so each is null
 * until the data fills it.
 */
package com.example.yao12345.mvp.data.bean.merchant;

import java.util.List;

/**
 * A merchant (商家): its page header, notice, licences, services, company info and phone.
 */
public class MerchantModel {

    private String company_id;
    private String background;
    private String symbol;
    private String short_name;
    private String label;
    /**
     * Plain strings, one per tag, in the order the list was given.
     */
    private List<String> activity_tag;
    /**
     * A count carried as a string; parse it before any arithmetic.
     */
    private String product_number;
    private String notice_title;
    private String notice_content;
    private List<String> license_list;
    private List<CompanyService> company_service;
    private String company_info;
    private String customer_phone;

    public String getCompany_id() { return company_id; }
    public String getBackground() { return background; }
    public String getSymbol() { return symbol; }
    public String getShort_name() { return short_name; }
    public String getLabel() { return label; }
    public List<String> getActivity_tag() { return activity_tag; }
    public String getProduct_number() { return product_number; }
    public String getNotice_title() { return notice_title; }
    public String getNotice_content() { return notice_content; }
    public List<String> getLicense_list() { return license_list; }
    public List<CompanyService> getCompany_service() { return company_service; }
    public String getCompany_info() { return company_info; }
    public String getCustomer_phone() { return customer_phone; }

    /** A service the merchant offers (配送, 售后, ...). */
    public static class CompanyService {
        /**
         * Both parts are free text, and title and content are all a service carries here.
         */
        private String title;
        private String content;

        public String getTitle() { return title; }
        public String getContent() { return content; }
    }
}
