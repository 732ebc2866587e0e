/*
 * One hot search keyword, with a setter so a list can be built locally.
 */
package com.example.yao12345.mvp.data.bean.search;

/**
 * A hot search word.
 */
public class SearchHotModel {

    private String keyword;

    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
}
