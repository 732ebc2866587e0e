package com.example.yao12345.mvp.data.bean.order;

/**
 * A courier of assets/transjson.json.
 */
public class TransCompanyBean {

    public String logistics_name;
}
