/*
 * A paged list picker. BaseRecyclerActivity calls loadData with its pageNo and pageSize, the
 * presenter fetches that page, and getUploadImagesSuccess hands the list back to the base class
 * through setRefreshLoadData. The caller starts this screen for a result with REQUEST_CODE and
 * gets back the tapped picture's address.
 */
package com.example.yao12345.mvp.ui.activity.auth;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.UploadImagesContact;
import com.example.yao12345.mvp.presenter.presenter.UploadImagesPresenter;
import com.example.yao12345.mvp.ui.adapter.my.LicenseAdapter;

import java.util.List;

/**
 * The pictures this user has uploaded. A tapped one goes back to the caller as the String extra
 * "value" with RESULT_OK.
 */
public class UploadImagesActivity extends BaseRecyclerActivity<UploadImagesContact.presenter> implements UploadImagesContact.view {

    /**
     * The caller matches this code in onActivityResult to know that the result comes from this
     * screen.
     */
    public static final int REQUEST_CODE = 2001;

    private LicenseAdapter mAdapter;

    public static void start(Activity activity) {
        if (FastClick.isFastClick()) {
            activity.startActivityForResult(new Intent(activity, UploadImagesActivity.class), REQUEST_CODE);
        }
    }

    @Override
    public UploadImagesContact.presenter initRecyclerPresenter() {
        return new UploadImagesPresenter(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter and its click listener are built once, on the first call, and the same
        // instance is returned afterwards.
        if (mAdapter == null) {
            mAdapter = new LicenseAdapter();
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item at the tapped position is the picture's address string.
                    setResult(RESULT_OK, new Intent().putExtra("value", mAdapter.getItem(position)));
                    finish();
                }
            });
        }
        return mAdapter;
    }

    @Override
    protected void loadData() {
        // pageNo and pageSize come from the base class and are turned into strings for the
        // request.
        recyclerPresenter.getUploadImages(String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void getUploadImagesSuccess(List<String> urls) {
        // Each page's list goes to setRefreshLoadData in the base class.
        setRefreshLoadData(urls);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.layout_base_recycler;
    }

    @Override
    protected String getTitleText() {
        return "上传记录";
    }

    @Override
    public void initCustomTitleView(View titleView) {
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
