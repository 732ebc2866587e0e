/*
 * Shows each SearchHotModel's keyword as a tag in an item_search_tag row. Any click handling is
 * set by whoever holds the adapter.
 */
package com.example.yao12345.mvp.ui.adapter.search;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.search.SearchHotModel;

/**
 * 热门搜索词标签
 */
public class SearchHotTagAdapter extends BaseQuickAdapter<SearchHotModel, SearchHotTagAdapter.ViewHolder> {

    public SearchHotTagAdapter() {
        super(R.layout.item_search_tag);
    }

    @Override
    protected void convert(ViewHolder helper, SearchHotModel item) {
        helper.tv_tag.setText(item.getKeyword());
    }

    /**
     * Finds the single tag view once, when the row is created, so that convert only sets its text.
     */
    public static class ViewHolder extends BaseViewHolder {
        private TextView tv_tag;

        public ViewHolder(View view) {
            super(view);
            tv_tag = view.findViewById(R.id.tv_tag);
        }
    }
}
