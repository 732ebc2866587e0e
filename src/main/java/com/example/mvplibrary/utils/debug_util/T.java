/*
 * Shows short toasts through an application context stored by init, which must run first; holding
 * the application context keeps no activity alive.
 */
package com.example.mvplibrary.utils.debug_util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具，Application 中 init 后使用
 */
public class T {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void showShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
