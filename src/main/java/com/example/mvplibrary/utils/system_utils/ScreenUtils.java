/*
 * Looks up the platform's status bar height dimension by name and returns its pixel size, or 0
 * when the resource is not found.
 */
package com.example.mvplibrary.utils.system_utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {

    /** 状态栏高度（px），取不到时为 0 */
    public static int getStatusHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
