/*
 * Holds one ad or message record as plain strings, so ids, flags and times all arrive as text, and
 * callers parse or compare them as such. It implements Serializable, so a whole record can be put
 * in an Intent or Bundle. Apart from is_read, no field has a setter, and no constructor takes
 * values.
 */
package com.example.yao12345.mvp.data.bean;

import java.io.Serializable;

/**
 * An ad (also a message): its picture and texts, and where a tap leads (url_type and the values
 * the target screen takes).
 */
public class AdvertisementModel implements Serializable {

    private String img_app;
    private String name;
    private String title;
    private String brief;
    private String url_type;
    private String sys_zone_id;
    private String sys_zone_name;
    private String sys_zone_type;
    private String company_zone_id;
    private String company_zone_name;
    private String company_zone_type;
    private String product_id;
    private String order_number;
    private String return_number;
    private String search;
    private String company_id;
    private String shop_id;
    private String prompt;
    /**
     * A string, not a boolean, and the one field with a setter, so the read state can be changed
     * on an existing record.
     */
    private String is_read;
    private String msg_id;
    private String img;
    private String time;
    private String content;

    public String getImg_app() { return img_app; }
    public String getName() { return name; }
    public String getTitle() { return title; }
    public String getBrief() { return brief; }
    public String getUrl_type() { return url_type; }
    public String getSys_zone_id() { return sys_zone_id; }
    public String getSys_zone_name() { return sys_zone_name; }
    public String getSys_zone_type() { return sys_zone_type; }
    public String getCompany_zone_id() { return company_zone_id; }
    public String getCompany_zone_name() { return company_zone_name; }
    public String getCompany_zone_type() { return company_zone_type; }
    public String getProduct_id() { return product_id; }
    public String getOrder_number() { return order_number; }
    public String getReturn_number() { return return_number; }
    public String getSearch() { return search; }
    public String getCompany_id() { return company_id; }
    public String getShop_id() { return shop_id; }
    public String getPrompt() { return prompt; }
    public String getIs_read() { return is_read; }
    public void setIs_read(String is_read) { this.is_read = is_read; }
    public String getMsg_id() { return msg_id; }
    public String getImg() { return img; }
    public String getTime() { return time; }
    public String getContent() { return content; }
}
