/*
 * Same pattern as T with a long variant: init stores the application context, and each show method
 * needs it set first.
 */
package com.example.mvplibrary.utils.debug_util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具，Application 中 init 后使用
 */
public class ToastUtil {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void showShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /** duration 为毫秒，<= 2000 用短提示，否则用长提示 */
    public static void show(String msg, int duration) {
        // Toast offers only two lengths, so 1500 maps to short and 3000 to long.
        Toast.makeText(context, msg, duration <= 2000 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
