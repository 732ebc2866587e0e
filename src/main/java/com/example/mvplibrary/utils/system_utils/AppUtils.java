/*
 * Returns this app's version name from the package manager, falling back to an empty string when
 * the package lookup fails.
 */
package com.example.mvplibrary.utils.system_utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /** 应用版本名，取不到时为 "" */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
