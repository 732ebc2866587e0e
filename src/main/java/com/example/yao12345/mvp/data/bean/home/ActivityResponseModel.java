/*
 * Describes one zone with its products, each a GoodsResponseModel, plus two client-side fields
 * with setters, limitTime and timeTag, for countdown state.
 */
package com.example.yao12345.mvp.data.bean.home;

import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;

import java.util.List;

/**
 * A goods zone (专区): its id, name, type and products, with the countdown the home page keeps.
 */
public class ActivityResponseModel {

    private String zone_id;
    private String name;
    /**
     * Primitive int, so a missing type reads as 0.
     */
    private int type;
    private List<GoodsResponseModel> product_list;
    /**
     * Boxed Long: null until set, and unboxing it into a long while null throws
     * NullPointerException.
     */
    private Long limitTime;
    private String timeTag;

    public String getZone_id() { return zone_id; }
    public void setZone_id(String zone_id) { this.zone_id = zone_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    /**
     * No setter; the list is whatever the data supplied, possibly null.
     */
    public List<GoodsResponseModel> getProduct_list() { return product_list; }
    public Long getLimitTime() { return limitTime; }
    public void setLimitTime(Long limitTime) { this.limitTime = limitTime; }
    public String getTimeTag() { return timeTag; }
    public void setTimeTag(String timeTag) { this.timeTag = timeTag; }
}
