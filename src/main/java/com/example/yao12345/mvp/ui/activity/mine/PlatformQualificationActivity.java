/*
 * Lists the platform's license entries from UserServiceUtil.getPlatform().getLicense() in a
 * recycler screen. It has no presenter, broadcast receiver or intent filter. loadData puts the
 * stored list into a LicenseAdapter, which getAdapter builds once and reuses.
 */
package com.example.yao12345.mvp.ui.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.adapter.my.LicenseAdapter;
import com.example.yao12345.mvp.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class PlatformQualificationActivity extends BaseRecyclerActivity{


    private LicenseAdapter mLicenseAdapter;

    public static void start(Context mContext){
        // Starts the screen only when FastClick.isFastClick() returns true.
        if (FastClick.isFastClick()) {
            mContext.startActivity(new Intent(mContext, PlatformQualificationActivity.class));
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created on the first call and returned again on later calls.
        if(mLicenseAdapter ==  null){
            mLicenseAdapter = new LicenseAdapter();
        }
        return mLicenseAdapter;
    }

    @Override
    protected void loadData() {
        List<String> licenseList = UserServiceUtil.getPlatform().getLicense();
        // A null or empty license list becomes a new empty list, so setRefreshLoadData never gets
        // null.
        setRefreshLoadData(ObjectUtils.isEmpty(licenseList)?new ArrayList<>():licenseList);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_platform_qualification;
    }

    @Override
    protected String getTitleText() {
        return "平台资质";
    }

    @Override
    public void initCustomTitleView(View titleView) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void unLogin() {

    }

    @Override
    public BasePresenter initRecyclerPresenter() {
        // No presenter: the data comes straight from UserServiceUtil, so this class makes no
        // presenter calls.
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
}
