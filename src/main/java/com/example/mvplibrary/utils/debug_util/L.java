/*
 * Sends info and error logs under one fixed tag; isDebug starts false, so nothing is logged until
 * something sets it true.
 */
package com.example.mvplibrary.utils.debug_util;

import android.util.Log;

/**
 * 日志，只在 isDebug 时输出
 */
public class L {
    private static final String TAG = "yao12345";
    public static boolean isDebug = false;

    public static void i(String msg) {
        if (isDebug) Log.i(TAG, msg);
    }

    public static void e(String msg) {
        if (isDebug) Log.e(TAG, msg);
    }
}
