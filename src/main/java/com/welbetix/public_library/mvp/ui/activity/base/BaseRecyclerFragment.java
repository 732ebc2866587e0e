/*
 * Turns BaseFragment into a paged list fragment on the fragment_base_recycler layout. init runs on
 * each view creation. It finds the list, the refresh layout, the empty text and the title-bar
 * views, creates recyclerPresenter, adds any header and footer views, and binds paging through
 * RecyclerPages. The refresh callback sets pageNo to 1 and reloads; reaching the end increments
 * pageNo and reloads. Loaded lists come back through setRefreshLoadData, which also scrolls to the
 * top on page 1. getHeadView, getFootView, getLayoutManager and isSmoothTop have defaults that a
 * subclass may override.
 */
package com.welbetix.public_library.mvp.ui.activity.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.R;
import com.example.mvplibrary.mvpbase.BasePresenter;

import java.util.List;

/**
 * Base of the list fragments: their layout holds layout_base_recycler and may hold the base title
 * bar. Pull to refresh loads page 1, reaching the end loads the next page.
 */
public abstract class BaseRecyclerFragment<P extends BasePresenter> extends BaseFragment<P> {

    protected P recyclerPresenter;
    protected RecyclerView rv_base_recycler;
    /**
     * 1 marks a refresh; isRefresh and setRefreshLoadData both test it.
     */
    protected int pageNo = 1;
    protected int pageSize = 10;
    /**
     * Title-bar views; null when a replacement layout has no title bar.
     */
    protected View ll_base_title_left;
    protected View fl_base_title_right;
    protected TextView tv_base_title_right;
    private BaseQuickAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mListNull;
    /**
     * Passed to RecyclerPages.show on every load; true unless setShowListNull changes it.
     */
    private boolean mShowListNull = true;

    public abstract P initRecyclerPresenter();

    protected abstract BaseQuickAdapter getAdapter();

    @Override
    public P initPresenter() {
        // BaseFragment's presenter stays null; the list uses recyclerPresenter instead.
        return null;
    }

    @Override
    protected int getContentLayout() {
        // A replacing layout must also hold rv_base_recycler, since init calls methods on it
        // directly.
        return R.layout.fragment_base_recycler;
    }

    @Override
    protected void init() {
        rv_base_recycler = view.findViewById(R.id.rv_base_recycler);
        mRefreshLayout = view.findViewById(R.id.srl_base_refresh);
        mListNull = view.findViewById(R.id.tv_base_list_null);
        ll_base_title_left = view.findViewById(R.id.ll_base_title_left);
        fl_base_title_right = view.findViewById(R.id.fl_base_title_right);
        tv_base_title_right = view.findViewById(R.id.tv_base_title_right);
        recyclerPresenter = initRecyclerPresenter();
        // Asked for before the adapter is made; an override can return a different layout manager.
        rv_base_recycler.setLayoutManager(getLayoutManager());
        mAdapter = getAdapter();
        View head = getHeadView();
        if (head != null) {
            // The header and footer are added before bind, so they are in place when the list
            // first shows.
            mAdapter.addHeaderView(head);
        }
        View foot = getFootView();
        if (foot != null) {
            mAdapter.addFooterView(foot);
        }
        // For example, after page 1 is shown, reaching the end sets pageNo to 2 and loadData
        // fetches the second page.
        RecyclerPages.bind(mAdapter, rv_base_recycler, mRefreshLayout, this::autoRefreshNoAnimation, () -> {
            pageNo++;
            loadData();
        });
    }

    protected View getHeadView() {
        return null;
    }

    protected View getFootView() {
        return null;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    /**
     * Whether a refresh scrolls the list back to the top.
     */
    protected boolean isSmoothTop() {
        return true;
    }

    /**
     * Page 1 replaces the list (keeping the list object given), later pages add to it; a short
     * page ends the loading of more.
     */
    protected void setRefreshLoadData(List data) {
        RecyclerPages.show(mAdapter, mRefreshLayout, mListNull, mShowListNull, pageNo == 1, data, pageSize);
        // Only on page 1, because scrolling after a later page is added would jump away from the
        // new items.
        if (pageNo == 1 && isSmoothTop()) {
            rv_base_recycler.scrollToPosition(0);
        }
    }

    protected void autoRefreshNoAnimation() {
        // pageNo is reset first, so loadData fetches page 1 and the next setRefreshLoadData
        // replaces the list.
        pageNo = 1;
        loadData();
    }

    protected boolean isRefresh() {
        return pageNo == 1;
    }

    protected List getListAll() {
        // Returns the adapter's own list of every item loaded so far.
        return mAdapter.getData();
    }

    /**
     * Whether the "no data" text shows for an empty list.
     */
    protected void setShowListNull(boolean showListNull) {
        mShowListNull = showListNull;
    }

    protected void hideTitleBar() {
        // The layout must contain ll_base_title.
        view.findViewById(R.id.ll_base_title).setVisibility(View.GONE);
    }

    protected void hideLeftButton() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE; showLeftButton undoes it.
        ll_base_title_left.setVisibility(View.INVISIBLE);
    }

    protected void showLeftButton() {
        ll_base_title_left.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Also stops the refresh spinner whenever a presenter closes the dialog.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        if (recyclerPresenter != null) {
            // BaseFragment's presenter is null here, so this is the presenter the list requests go
            // through. It is detached before the base teardown.
            recyclerPresenter.detach();
        }
        super.onDestroyView();
    }
}
