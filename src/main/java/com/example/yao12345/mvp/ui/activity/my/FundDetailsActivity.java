/*
 * Shows a list of PayListModel records handed in by the caller, with no presenter and no network
 * load. start puts the list into the intent as a Serializable extra. loadData reads it back and
 * passes it to MyFundDetailItemAdapter through setRefreshLoadData. The returned receiver and
 * intent filter are both empty, so the screen reacts to no broadcast.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.PayListModel;
import com.example.yao12345.mvp.ui.adapter.my.MyFundDetailItemAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FundDetailsActivity extends BaseRecyclerActivity<BasePresenter> {
    List<PayListModel> mList = new ArrayList<>();
    MyFundDetailItemAdapter mMyFundDetailItemAdapter;

    @Override
    protected BaseQuickAdapter getAdapter() {
        // A new adapter is built on each call and stored in the field; its item click listener
        // does nothing.
        mMyFundDetailItemAdapter = new MyFundDetailItemAdapter();
        mMyFundDetailItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        return mMyFundDetailItemAdapter;
    }

    public static void start(Context context, List<PayListModel> list) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, FundDetailsActivity.class);
            // The cast needs list to be a Serializable implementation such as ArrayList; any other
            // List type fails here with a ClassCastException.
            intent.putExtra("list", (Serializable) list);
            context.startActivity(intent);
        }
    }

    @Override
    protected void loadData() {
        mList = (List<PayListModel>) getIntent().getSerializableExtra("list");
        // A missing extra yields null, and then setRefreshLoadData is not called at all.
        if (mList!=null){
            setRefreshLoadData(mList);
        }

    }

    @Override
    protected void initView() {
        // Status bar colour, light status bar mode and the divider are all set before
        // super.initView runs.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, true);
        setDivider(true);
        super.initView();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return new IntentFilter();
    }

    @Override
    public void onClick(View v) {
        // Only a view with id tv_pay reacts, and it just shows a short toast.
        if (v.getId() == R.id.tv_pay) {
            T.showShort("chongzhi ");
        }
    }

    @Override
    public void unLogin() {

    }

    @Override
    public BasePresenter initRecyclerPresenter() {
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_wihte_title;
    }

    @Override
    protected String getTitleText() {
        return "资金记录";
    }

    @Override
    public void initCustomTitleView(View titleView) {

    }

}
