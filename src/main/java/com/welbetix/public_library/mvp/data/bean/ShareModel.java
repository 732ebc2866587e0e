package com.welbetix.public_library.mvp.data.bean;

/**
 * What a share sends: a web page link with its title and description.
 */
public class ShareModel {

    private final String title;
    private final String description;
    private final String url;

    public ShareModel(String title, String description, String url) {
        this.title = title;
        this.description = description;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
