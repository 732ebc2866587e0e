/*
 * Opens the plain form screen for search results with one labelled line holding the keyword, and
 * supplies the screen title.
 */
package com.example.yao12345.mvp.ui.activity.search;

import android.content.Context;

import com.welbetix.public_library.mvp.ui.activity.base.PlainFormActivity;

/**
 * The goods found by keyword.
 */
public class SearchResultActivity extends PlainFormActivity {

    public static void start(Context context, String keyword) {
        start(context, SearchResultActivity.class, "关键词：" + keyword);
    }

    @Override
    protected String getTitleText() {
        return "搜索结果";
    }
}
