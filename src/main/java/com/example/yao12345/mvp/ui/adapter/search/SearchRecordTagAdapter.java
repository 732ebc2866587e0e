/*
 * Shows each SearchRecordModel's content as a tag, using the same item_search_tag layout as the
 * hot-keyword tags. refresh swaps in a whole new list rather than adding to the current one.
 */
package com.example.yao12345.mvp.ui.adapter.search;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.search.SearchRecordModel;

import java.util.List;

/**
 * 历史搜索标签
 */
public class SearchRecordTagAdapter extends BaseQuickAdapter<SearchRecordModel, SearchRecordTagAdapter.ViewHolder> {

    public SearchRecordTagAdapter() {
        super(R.layout.item_search_tag);
    }

    /** Shows these records in place of the old ones. */
    public void refresh(List<SearchRecordModel> list) {
        // Delegates to BaseQuickAdapter.setNewData, which replaces the adapter's data and redraws
        // the list.
        setNewData(list);
    }

    @Override
    protected void convert(ViewHolder helper, SearchRecordModel item) {
        // Only the record's content is shown. No other field of the record reaches the tag.
        helper.tv_tag.setText(item.getContent());
    }

    public static class ViewHolder extends BaseViewHolder {
        private TextView tv_tag;

        public ViewHolder(View view) {
            super(view);
            tv_tag = view.findViewById(R.id.tv_tag);
        }
    }
}
