/*
 * Settings screen that shows the cached-data size, the app version and a logout button, and turns
 * taps on its rows into actions. initView binds the views, makes this activity the click listener
 * of every row, then calls setView to fill the labels. onClick switches on the tapped view's id to
 * clear the cache behind a confirmation dialog, show a service-phone dialog, open a protocol page
 * or log out. The cacheSize field is shared between setView and the cache-clearing path, and
 * onActivityResult starts an APK install when the returned request code matches
 * GET_UNKNOWN_APP_SOURCES.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.data.bean.VersionModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.cache_management.CacheManagement;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.AppUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.other.RegistrationProtocolActivity;
import com.example.yao12345.mvp.utils.DownloadApkUtil;
import com.example.yao12345.mvp.utils.InstallApkUtil;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class SettingActivity extends BaseActivity {
    private TextView tvSettingLogout,tvVersion;
    private VersionModel mVersionModel;
    private DownloadApkUtil mDownloadApkUtil;
    /**
     * Request code compared in onActivityResult; on a match the APK install is started.
     */
    private final int GET_UNKNOWN_APP_SOURCES = 875;
    private RelativeLayout rl1,rl2,rl3,rl4,rl5,rl6;
    private TextView tv_cache_size,tvSettingNew;
    private final RxPermissions rxPermissions = new RxPermissions(this);
    /**
     * Last cache-size text read from CacheManagement; onClick compares it to exactly "0" to skip
     * the dialog, so it must be refreshed whenever the cache changes.
     */
    private String cacheSize = "0";

    /**
     * Launches only when FastClick.isFastClick() returns true; otherwise the call silently does
     * nothing.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, SettingActivity.class));
        }
    }



    @Override
    public BasePresenter initPresenter() {
        // No presenter; this screen calls the utility classes directly.
        return null;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, true);

        rl1 = findViewById(R.id.rl1);
        rl2 = findViewById(R.id.rl_2);
        tv_cache_size = findViewById(R.id.tv_cache_size);
        tvSettingNew = findViewById(R.id.tv_setting_new);
        tvVersion = findViewById(R.id.tv_version);
        rl3 = findViewById(R.id.rl_3);
        rl4 = findViewById(R.id.rl_4);
        tvSettingLogout = findViewById(R.id.tv_setting_logout);
        rl5 = findViewById(R.id.rl_5);
        rl6 = findViewById(R.id.rl_6);

        // Each row forwards its clicks to onClick, which dispatches on the view id; a row id with
        // no matching case does nothing.
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);
        rl6.setOnClickListener(this);

        tvSettingLogout.setOnClickListener(this);

        // Must run after the findViewById calls above, because it writes into those views.
        setView();

    }


    private void setView(){
        cacheSize = CacheManagement.getCacheSize(mContext);
        ViewSetTextUtils.setTextViewText(tv_cache_size,cacheSize);
        // The version label is built from the prefix "V" and the installed version name.
        ViewSetTextUtils.setTextViewText(tvVersion, "V", AppUtils.getVersionName(mContext));
        // Visibility is decided once here; setView runs only from initView, so a later login or
        // logout is not reflected by this code.
        if (UserServiceUtil.isLogin()){
            tvSettingLogout.setVisibility(View.VISIBLE);
        }else {
            tvSettingLogout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl1:
                // Only the exact text "0" skips the dialog and shows the "nothing to clear" toast.
                if (TextUtils.equals(cacheSize,"0")){
                    ToastUtil.showShort("没有必要清除");
                    return;
                }
                new DialogBuilder(mContext).setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing runs inside the click handler; the loading dialog is dismissed
                        // on both the success and failure branches.
                        showLoadingDialog("清理中...",true);
                        if (CacheManagement.ClearCache(mContext)){
                            // Re-reads the size after a successful clear so the label and
                            // cacheSize agree for the next tap.
                            cacheSize = CacheManagement.getCacheSize(mContext);
                            ViewSetTextUtils.setTextViewText(tv_cache_size,cacheSize);
                            dismissLoadingDialog();
                            ToastUtil.showShort( "清理成功！");
                        } else {
                            dismissLoadingDialog();
                            ToastUtil.showShort("清理失败！");
                        }
                    }
                }).message("共有" + cacheSize + "数据缓存，确定要清除缓存吗?").sureText("确定").cancelText("取消").build().show();
                break;
            case R.id.rl_2:
                // Shows a dialog with the service phone number from the platform data held by
                // UserServiceUtil.
                AssistUtils.showPhoneDialog(this,UserServiceUtil.getPlatform().getService_phone());
                break;
            case R.id.rl_4:
                // The version row only shows an "already the latest version" toast; no check is
                // made.
                ToastUtil.showShort("已经是最新版本");
                break;
            case R.id.rl_5:
                // Both protocol rows open the same activity; the string key selects which protocol
                // is shown.
                RegistrationProtocolActivity.start(mContext,"privacy_protocol");
                break;
            case R.id.rl_6:
                RegistrationProtocolActivity.start(mContext,"registration_protocol");
                break;
            case R.id.tv_setting_logout:
                // Logged-in state is checked again, so logout only runs while a session exists.
                if (UserServiceUtil.isLogin()){
                    LogoutHelper.logout(mContext,true);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; resultCode is ignored, so the install is attempted
        // whatever the user chose.
        if (requestCode == GET_UNKNOWN_APP_SOURCES) {
            InstallApkUtil.installApk(mContext);
        }
    }

    @Override
    public void unLogin() {
        LoginActivity.start(mContext);
    }

    @Override
    protected void onDestroy() {
        // Null check because the download helper is only released here if it was created.
        if (mDownloadApkUtil != null) {
            mDownloadApkUtil.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Returning null for both the receiver and the filter tells the base class there is
        // nothing to register.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
