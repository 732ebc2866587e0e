/*
 * Shows either the registration agreement or the privacy policy from a bundled HTML asset inside a
 * CustomWebView. The "type" extra picks both the title and the asset. REGISTRATION_PROTOCOL picks
 * the service-agreement title and fuwu1.5.html. Any other value, including null or
 * PRIVACY_PROTOCOL, picks the privacy title and yinsi1.5.html.
 */
package com.example.yao12345.mvp.ui.activity.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.AssetsUtils;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.view.CustomWebView;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

public class RegistrationProtocolActivity extends BaseActivity {
    private CustomWebView webview;
    public static final String PRIVACY_PROTOCOL = "privacy_protocol";
    public static final String REGISTRATION_PROTOCOL = "registration_protocol";
    /**
     * Starts as "" and is set only in getTitleText. initView reads it, so the asset chosen depends
     * on getTitleText having run first; while it is still "", the privacy asset loads.
     */
    private String type = "";
    private String content = "";


    public static void start(Context mContext, String type) {
        Intent intent = new Intent(mContext, RegistrationProtocolActivity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_registration_protocol;
    }

    @Override
    protected String getTitleText() {
        type = getIntent().getStringExtra("type");
        return TextUtils.equals(type, REGISTRATION_PROTOCOL) ? "服务协议" : "隐私政策";
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        webview = findViewById(R.id.webview);
        AssistUtils.initWebView(this, webview);
        // The same TextUtils.equals test as the title picks the file name; for example,
        // "registration_protocol" selects fuwu1.5.html.
        content = AssetsUtils.getOriginalFundData(this, TextUtils.equals(type, REGISTRATION_PROTOCOL) ? "fuwu1.5.html":"yinsi1.5.html");
        // The asset text is passed straight in as an HTML string, read as UTF-8 text (not
        // URL-encoded), so its Chinese text, '#' and '%' show as written.
        webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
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
    public void onClick(View view) {

    }
}
