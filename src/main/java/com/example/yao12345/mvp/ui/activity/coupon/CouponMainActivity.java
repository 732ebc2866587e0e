/*
 * Two tab pages share one fragment class and are told apart by the number given to
 * CouponFragment.newInstance. The list of fragments and the list of titles must stay in the same
 * order. The "tab" extra from start picks the page shown first, and no presenter is used.
 */
package com.example.yao12345.mvp.ui.activity.coupon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.mvp.ui.fragment.coupon.CouponFragment;
import com.welbetix.public_library.mvp.ui.activity.base.pages.BasePagesFragmentActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The coupon centre: platform coupons (tab 0) and merchant coupons (tab 1).
 */
public class CouponMainActivity extends BasePagesFragmentActivity<BasePresenter> {

    public static void start(Context context, int tab) {
        if (FastClick.isFastClick()) {
            // tab is stored as an int; firstCurPage reads it back with 0 as the default.
            context.startActivity(new Intent(context, CouponMainActivity.class).putExtra("tab", tab));
        }
    }

    @Override
    protected List<Fragment> initFragments() {
        return Arrays.<Fragment>asList(CouponFragment.newInstance(0), CouponFragment.newInstance(1));
    }

    @Override
    protected List<String> initFragmentsTitle() {
        return Arrays.asList("平台券", "商家券");
    }

    @Override
    protected int firstCurPage() {
        // Without the extra, as when the screen is opened other than through start, the first page
        // opens; the value is not range-checked.
        return getIntent().getIntExtra("tab", 0);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "领券中心";
    }

    @Override
    protected void loadData() {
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
    public void onClick(View v) {
    }

    @Override
    public void unLogin() {
    }
}
