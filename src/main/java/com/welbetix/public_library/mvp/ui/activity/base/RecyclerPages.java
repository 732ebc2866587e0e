package com.welbetix.public_library.mvp.ui.activity.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * The paging that the list screens and the list fragments share.
 */
final class RecyclerPages {

    /**
     * Pull to refresh runs refresh, reaching the end of the list runs loadMore.
     */
    static void bind(BaseQuickAdapter adapter, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
                     Runnable refresh, Runnable loadMore) {
        adapter.setOnLoadMoreListener(loadMore::run, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refresh::run);
    }

    /**
     * Page 1 replaces the list (keeping the list object given), later pages add to it; a short
     * page ends the loading of more. listNull shows for an empty list when showListNull.
     */
    static void show(BaseQuickAdapter adapter, SwipeRefreshLayout refreshLayout, TextView listNull,
                     boolean showListNull, boolean firstPage, List data, int pageSize) {
        refreshLayout.setRefreshing(false);
        if (firstPage) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        if (data.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        listNull.setVisibility(showListNull && adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
