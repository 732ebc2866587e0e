/*
 * Shows a paged list of all merchants under a fixed title. The base recycler activity drives the
 * paging. loadData sends the current pageNo and pageSize to the presenter, which answers through
 * getMerchantListSuccess. That method passes the page to setRefreshLoadData, which fills the
 * adapter returned by getAdapter.
 */
package com.example.yao12345.mvp.ui.activity.merchant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.presenter.contact.AllMerchantContact;
import com.example.yao12345.mvp.presenter.presenter.AllMerchantPresenter;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantAdapter;

import java.util.List;

/**
 * <pre>
 *      desc   : 全部商家列表界面
 * </pre>
 */
public class AllMerchantActivity extends BaseRecyclerActivity<AllMerchantContact.presenter>
        implements AllMerchantContact.view {

    /**
     * Created lazily by getAdapter and reused afterwards, so every later call returns the same
     * instance.
     */
    private MerchantAdapter mMerchantAdapter;

    /**
     * Opens the screen only when FastClick.isFastClick() returns true; otherwise the call does
     * nothing. No extras are passed.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, AllMerchantActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void initCustomTitleView(View titleView) {

    }

    @Override
    public void onClick(View v) {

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
    protected int getContentLayout() {
        return R.layout.activitiy_all_merchant;
    }

    @Override
    protected String getTitleText() {
        return "全部商家";
    }

    @Override
    public AllMerchantContact.presenter initRecyclerPresenter() {
        return new AllMerchantPresenter(this);
    }

    @Override
    protected void loadData() {
        // The base class keeps pageNo and pageSize as numbers; the presenter takes them as
        // strings.
        recyclerPresenter.getMerchantList(String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mMerchantAdapter == null) {
            mMerchantAdapter = new MerchantAdapter();
        }
        return mMerchantAdapter;
    }

    @Override
    public void getMerchantListSuccess(List<MerchantModel> models) {
        // The decision to replace or append this page is left to the base class.
        setRefreshLoadData(models);
    }
}
