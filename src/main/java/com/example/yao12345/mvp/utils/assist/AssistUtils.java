package com.example.yao12345.mvp.utils.assist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.example.mvplibrary.dialog.DialogBuilder;

import java.util.List;

/**
 * Helpers the screens share.
 */
public class AssistUtils {

    /**
     * Shows the phone number and dials it on "呼叫".
     */
    public static void showPhoneDialog(final AppCompatActivity activity, final String phone) {
        new DialogBuilder(activity).title("联系电话").message(phone).cancelText("取消").sureText("呼叫")
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                }).build().show();
    }

    /**
     * JavaScript on, pages open inside the view.
     */
    public static void initWebView(Context context, WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * The items joined with ",", "" for none.
     */
    public static String listToString(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }
}
