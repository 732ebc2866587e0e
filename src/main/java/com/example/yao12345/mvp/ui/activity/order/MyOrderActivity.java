/*
 * Shows the store's orders as pages, one per order status, each page a MyOrderFrament given its
 * index. Page titles come from STATUS in the same order, and the page opened first comes from the
 * "page" extra. STATUS is public and also used by OrderDetailActivity to name an order's status.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.mvp.ui.fragment.MyOrderFrament;
import com.welbetix.public_library.mvp.ui.activity.base.pages.BasePagesFragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The store's orders, a page per status: page p lists order_status p + 1.
 */
public class MyOrderActivity extends BasePagesFragmentActivity<BasePresenter> {
    /** Names of order_status "1".."5". */
    public static final String[] STATUS = {"待付款", "待发货", "待收货", "已完成", "已取消"};

    /**
     * page selects which status tab opens first, e.g. 2 opens 待收货.
     */
    public static void start(Context context, int page) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, MyOrderActivity.class).putExtra("page", page));
        }
    }

    @Override
    protected List<Fragment> initFragments() {
        List<Fragment> list = new ArrayList<>();
        // Page index i is passed to the fragment; per the class javadoc, page i lists order_status
        // i + 1.
        for (int i = 0; i < STATUS.length; i++) {
            list.add(MyOrderFrament.newInstance(i));
        }
        return list;
    }

    @Override
    protected List<String> initFragmentsTitle() {
        // Titles follow STATUS order, keeping each title lined up with its fragment.
        return Arrays.asList(STATUS);
    }

    @Override
    protected int firstCurPage() {
        // Opens 待付款 (page 0) when no extra is given.
        return getIntent().getIntExtra("page", 0);
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter here: each page fragment does its own loading.
        return null;
    }

    @Override
    protected String getTitleText() {
        return "我的订单";
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void unLogin() {
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
