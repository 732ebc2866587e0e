/*
 * Lists the user's stores and lets the user switch the active one or open the screen that creates
 * a new one. loadData asks MyAuthPresenter for the store list, and getUserStoreListSuccess hands
 * it to MyAuthAdapter. Tapping a row's fl_cut child sends switchStore with that row's stores_id
 * and position. switchStoreSuccess then marks only that row as recent, saves it through
 * UserServiceUtil.setStore and sends a local "switch_store" broadcast. A local "update_auth"
 * broadcast refreshes the list without animation.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.view.layout.NestFrameLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.MyAuthContact;
import com.example.yao12345.mvp.presenter.presenter.MyAuthPresenter;
import com.example.yao12345.mvp.ui.activity.auth.AuthCreateActivity;
import com.example.yao12345.mvp.ui.adapter.my.MyAuthAdapter;

import java.util.List;

public class MyAuthActivity extends BaseRecyclerActivity<MyAuthContact.presenter> implements MyAuthContact.view {

    private NestFrameLayout fl_add;
    private TextView tv_add;

    public static void start(Context mContext){
        if (FastClick.isFastClick()) {
            mContext.startActivity(new Intent(mContext, MyAuthActivity.class));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        findView();
    }

    @Override
    public MyAuthContact.presenter initRecyclerPresenter() {
        return new MyAuthPresenter(this);
    }

    private void findView() {
        fl_add = findViewById(R.id.fl_add);
        tv_add = findViewById(R.id.tv_add);
        // Only tv_add gets the click listener, and onClick handles its tap.
        tv_add.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        recyclerPresenter.getUserStoreList();
    }

    private MyAuthAdapter mMyAuthAdapter;
    @Override
    protected BaseQuickAdapter getAdapter() {
        // Built once. Its child click listener reacts only to the fl_cut view and ignores other
        // child views.
        if(mMyAuthAdapter == null){
            mMyAuthAdapter = new MyAuthAdapter();
            mMyAuthAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if(view.getId() == R.id.fl_cut){
                        StoreModel item = (StoreModel) adapter.getItem(position);
                        recyclerPresenter.switchStore(item.getStores_id(),position);
                    }
                }
            });
        }
        return mMyAuthAdapter;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // This string switch matches only "update_auth", the one action the filter below
                // registers.
                switch (action) {
                    case "update_auth":
                        autoRefreshNoAnimation();
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("update_auth");
        return myIntentFilter;
    }

    @Override
    public void initCustomTitleView(View titleView) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_add:
                AuthCreateActivity.start(mContext);
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_auth;
    }

    @Override
    protected String getTitleText() {
        return "我的身份";
    }

    @Override
    public void getUserStoreListSuccess(List<StoreModel> data) {
        setRefreshLoadData(data);
    }

    @Override
    public void switchStoreSuccess(int position,String data) {
        ToastUtil.showShort("切换身份成功");
        List<StoreModel> list = mMyAuthAdapter.getData();
        // is_recent is cleared on every loaded row, then set to "1" on the switched row only, so
        // one row stays marked. E.g. switching to position 2 of four rows leaves "0", "0", "1",
        // "0".
        for (StoreModel model : list) {
            model.setIs_recent("0");
        }
        list.get(position).setIs_recent("1");
        // The whole list is redrawn because any row's is_recent may have changed, not just the one
        // at position.
        mMyAuthAdapter.notifyDataSetChanged();
        // The chosen store is saved before the "switch_store" broadcast, so a receiver that reads
        // the stored store gets the new one.
        UserServiceUtil.setStore(list.get(position));
        Intent intent = new Intent("switch_store");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void unLogin() {

    }


}
