/*
 * Shows a static about page by giving BaseActivity only a layout and a title. It returns null for
 * the presenter, broadcast receiver and intent filter. loadData, initView, onClick and unLogin do
 * nothing.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener {


    public static void start(Context mContext){
        // Opens the page only when FastClick.isFastClick() returns true; otherwise nothing
        // happens.
        if (FastClick.isFastClick()) {
            mContext.startActivity(new Intent(mContext, AboutActivity.class));
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected String getTitleText() {
        return "关于我们";
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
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
    protected void initView() {
    }
}
