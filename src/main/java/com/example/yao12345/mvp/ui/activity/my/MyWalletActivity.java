/*
 * Shows the current store's balance and, on request, fetches its fund records and opens the
 * records screen with them. Both requests use the store id from UserServiceUtil; the balance is
 * fetched on load and the records only when their entry is tapped, with each reply arriving
 * through its own success callback.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.PayListModel;
import com.example.yao12345.mvp.presenter.contact.MyWalletContact;
import com.example.yao12345.mvp.presenter.presenter.MyWalletPresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;

import java.util.List;

/**
 * 我的钱包：当前门店的余额；资金记录从服务器取来后交给资金记录页
 */
public class MyWalletActivity extends BaseActivity<MyWalletContact.presenter> implements MyWalletContact.view {

    /**
     * Filled only by getBalanceSuccess.
     */
    private TextView tv_balance;

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, MyWalletActivity.class));
        }
    }

    @Override
    public MyWalletContact.presenter initPresenter() {
        return new MyWalletPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected String getTitleText() {
        return "我的钱包";
    }

    @Override
    protected void initView() {
        tv_balance = findViewById(R.id.tv_balance);
        // The fund records entry is the only view wired to onClick.
        findViewById(R.id.tv_fund_records).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // The balance is requested for the store id read at load time.
        presenter.getBalance(UserServiceUtil.getStoreId());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_fund_records) {
            // Each tap sends a fresh request; nothing opens until getFundRecordListSuccess runs.
            presenter.getFundRecordList(UserServiceUtil.getStoreId());
        }
    }

    @Override
    public void getBalanceSuccess(String balance) {
        // A balance of "12.50" is shown as the rmb_symbol string followed by 12.50.
        ViewSetTextUtils.setTextViewText(tv_balance, getString(R.string.rmb_symbol), balance);
    }

    @Override
    public void getFundRecordListSuccess(List<PayListModel> list) {
        // The fetched list is passed straight to the records screen, which does no loading of its
        // own here.
        FundDetailsActivity.start(mContext, list);
    }

    @Override
    public void unLogin() {
        // Opens login when the presenter reports the user is logged out.
        LoginActivity.start(mContext);
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // This screen listens for no broadcasts, so no receiver or filter is given.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
