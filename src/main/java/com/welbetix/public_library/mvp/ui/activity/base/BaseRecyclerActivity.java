/*
 * Turns BaseActivity into a paged list screen. BaseActivity's presenter stays null; the list uses
 * recyclerPresenter, made in initView and detached in onDestroy. initView sets up a vertical list
 * on rv_base_recycler and gives the adapter, the list and the refresh layout to RecyclerPages.bind
 * with two callbacks. The refresh callback sets pageNo to 1 and reloads; the load-more callback
 * increments pageNo and reloads. pageNo and pageSize are left for loadData, and the loaded list
 * comes back through setRefreshLoadData.
 */
package com.welbetix.public_library.mvp.ui.activity.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.R;
import com.example.mvplibrary.mvpbase.BasePresenter;

import java.util.List;

/**
 * Base of the list screens: their layout holds layout_base_recycler. Pull to refresh loads page
 * 1, reaching the end loads the next page.
 */
public abstract class BaseRecyclerActivity<P extends BasePresenter> extends BaseActivity<P> {

    protected P recyclerPresenter;
    /**
     * 1 means the next result replaces the list; higher values add to it.
     */
    protected int pageNo = 1;
    protected int pageSize = 10;
    /**
     * Read once in initView, so setDivider takes effect only when called before that point, for
     * example from initCustomTitleView.
     */
    private boolean mDivider;
    private BaseQuickAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mListNull;

    public abstract P initRecyclerPresenter();

    protected abstract BaseQuickAdapter getAdapter();

    public abstract void initCustomTitleView(View titleView);

    @Override
    public P initPresenter() {
        // There is no BaseActivity presenter; subclasses use recyclerPresenter instead.
        return null;
    }

    @Override
    protected void initView() {
        // Subclasses can change the title bar here, before the list is built.
        initCustomTitleView(findViewById(R.id.ll_base_title));
        recyclerPresenter = initRecyclerPresenter();
        RecyclerView recyclerView = findViewById(R.id.rv_base_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (mDivider) {
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        mAdapter = getAdapter();
        mListNull = findViewById(R.id.tv_base_list_null);
        mRefreshLayout = findViewById(R.id.srl_base_refresh);
        RecyclerPages.bind(mAdapter, recyclerView, mRefreshLayout, this::autoRefreshNoAnimation, () -> {
            // For example, after page 1 is shown, reaching the end sets pageNo to 2 and loadData
            // fetches the second page.
            pageNo++;
            loadData();
        });
    }

    protected void setDivider(boolean divider) {
        mDivider = divider;
    }

    /**
     * Page 1 replaces the list, later pages add to it.
     */
    protected void setRefreshLoadData(List data) {
        // The empty-list text is always allowed here; pageNo == 1 chooses replacing the list over
        // adding to it.
        RecyclerPages.show(mAdapter, mRefreshLayout, mListNull, true, pageNo == 1, data, pageSize);
    }

    protected void autoRefreshNoAnimation() {
        // pageNo is reset first, so loadData requests page 1 and setRefreshLoadData replaces the
        // list.
        pageNo = 1;
        loadData();
    }

    @Override
    public void dismissLoadingDialog() {
        // Also stops the pull-to-refresh spinner, so a presenter that closes the dialog after
        // success or failure ends the refresh as well.
        super.dismissLoadingDialog();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        // BaseActivity's own presenter is null here, so this is the one presenter to detach before
        // the base teardown.
        if (recyclerPresenter != null) {
            recyclerPresenter.detach();
        }
        super.onDestroy();
    }
}
