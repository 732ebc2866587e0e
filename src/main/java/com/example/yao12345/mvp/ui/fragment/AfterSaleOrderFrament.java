/*
 * Shows one page of the after-sale order list for a single status, using the status index passed
 * in the fragment arguments. BaseRecyclerFragment supplies the list, paging and refresh. This
 * class supplies the adapter, an AfterSalePresenter and the request. loadData asks the presenter
 * for return_apply_list with the current page number and size, and the success callback passes the
 * rows on to setRefreshLoadData. The other AfterSaleContact callbacks do nothing here.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.mvp.data.bean.order.AfterSaleDetailInfo;
import com.example.yao12345.mvp.data.bean.order.AfterSaleListInfo;
import com.example.yao12345.mvp.presenter.contact.AfterSaleContact;
import com.example.yao12345.mvp.presenter.presenter.AfterSalePresenter;
import com.example.yao12345.mvp.ui.adapter.order.AfterSaleOrderAdapter;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;

import java.util.List;

/**
 * After-sale orders of one status page: page index 0..5 asks for return_status 1..6.
 */
public class AfterSaleOrderFrament extends BaseRecyclerFragment<AfterSaleContact.presenter> implements AfterSaleContact.view {
    private static final String STATUS = "status";
    private int status;

    /**
     * Stores the status index in the arguments under "status", where init reads it back.
     */
    public static AfterSaleOrderFrament newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS, status);
        AfterSaleOrderFrament fragment = new AfterSaleOrderFrament();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public AfterSaleContact.presenter initRecyclerPresenter() {
        return new AfterSalePresenter(this);
    }

    @Override
    protected void init() {
        // status is read before super.init() runs the base setup, so it is already set if that
        // setup loads data.
        status = getArguments().getInt(STATUS);
        super.init();
        hideTitleBar();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new AfterSaleOrderAdapter();
    }

    @Override
    protected void loadData() {
        // The index is shifted by one, so index 0 requests return_status 1 and index 5 requests 6.
        // The page number and page size are sent as strings.
        recyclerPresenter.return_apply_list(status + 1, String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    protected void firstLoad() {
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    public void unLogin() {
    }

    @Override
    public void return_apply_list_success(List<AfterSaleListInfo> lists) {
        // Passes the returned rows to the base class's paging logic. This adapter renders them and
        // opens the detail screen on tap.
        setRefreshLoadData(lists);
    }

    @Override
    public void return_applySuccess() {
    }

    @Override
    public void return_apply_info_success(AfterSaleDetailInfo info) {
    }

    @Override
    public void return_submit_logisticsSuccess() {
    }

    @Override
    public void cancel_return_applySuccess() {
    }
}
