/*
 * Wraps one private SharedPreferences file held in a static field, so init must run once before
 * any get, put or remove, or sp is still null.
 */
package com.example.mvplibrary.utils.data_utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，Application 中 init 后使用
 */
public class SPUtils {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("yao12345", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        sp.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
