package com.example.yao12345.mvp.data.bean;

import java.io.Serializable;

/**
 * A fund record of the store: what it was for, the amount ("+x" / "-x") and when.
 */
public class PayListModel implements Serializable {

    private String title;
    private String amount;
    private String time;

    public String getTitle() { return title; }
    public String getAmount() { return amount; }
    public String getTime() { return time; }
}
