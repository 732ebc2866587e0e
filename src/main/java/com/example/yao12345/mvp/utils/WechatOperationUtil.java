package com.example.yao12345.mvp.utils;

import android.content.Context;

import com.example.yao12345.mvp.ui.activity.App;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The app's WeChat API, kept once App has registered it.
 */
public class WechatOperationUtil {

    private static IWXAPI mApi;

    public static void initMiniProgram(IWXAPI api, Context context) {
        mApi = api;
    }

    public static IWXAPI getApi() {
        return mApi;
    }

    /**
     * Whether WeChat is installed on this device.
     */
    public static boolean isWeixinAvilible() {
        return mApi != null && mApi.isWXAppInstalled()
                || App.getInstance().getPackageManager().getLaunchIntentForPackage("com.tencent.mm") != null;
    }
}
