/*
 * Reports the size of the app's cache directory and clears it, reusing FileSizeUtil for the size
 * text.
 */
package com.example.mvplibrary.utils.cache_management;

import android.content.Context;

import com.example.mvplibrary.utils.system_utils.FileSizeUtil;

import java.io.File;

/**
 * 应用缓存（cache 目录）的大小与清除
 */
public class CacheManagement {

    /** 缓存大小，没有缓存时为 "0" */
    public static String getCacheSize(Context context) {
        return FileSizeUtil.getAutoFileOrFilesSize(context.getCacheDir().getPath());
    }

    /** 清空 cache 目录，全部删除成功时返回 true */
    public static boolean ClearCache(Context context) {
        return deleteChildren(context.getCacheDir());
    }

    private static boolean deleteChildren(File dir) {
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            // The non-short-circuit & keeps deleting the remaining entries after a failure. A
            // directory's contents go first because only an empty directory can be deleted, and
            // the cache directory itself stays.
            for (File child : children) ok &= deleteChildren(child) & child.delete();
        }
        return ok;
    }
}
