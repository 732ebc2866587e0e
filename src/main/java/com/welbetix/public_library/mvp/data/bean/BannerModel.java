package com.welbetix.public_library.mvp.data.bean;

import java.io.Serializable;

/**
 * One page of a banner: its picture (or video, view type 2) URL.
 */
public class BannerModel implements Serializable {

    private String url;
    private int viewType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getViewType() {
        return viewType;
    }
}
