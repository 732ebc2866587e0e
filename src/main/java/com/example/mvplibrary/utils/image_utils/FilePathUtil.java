/*
 * Stores the FileProvider authority, built as package name plus ".fileprovider", and the cache
 * directory at init; the later getters read them, so init must come first.
 */
package com.example.mvplibrary.utils.image_utils;

import android.content.Context;

import java.io.File;

/**
 * 图片选择（matisse）与压缩的存储路径，Application 中 initMatissePath 后使用
 */
public class FilePathUtil {
    private static String authority;
    private static File cacheDir;

    public static void initMatissePath(Context context) {
        authority = context.getPackageName() + ".fileprovider";
        cacheDir = context.getCacheDir();
    }

    /** FileProvider 的 authority */
    public static String getMatisseAuthority() {
        return authority;
    }

    /** 拍照保存的子目录名 */
    public static String getMatisseDirectory() {
        return "matisse";
    }

    /** 压缩图片的保存目录 */
    public static String getImageCompressSavePath() {
        File dir = new File(cacheDir, "compress");
        // Creates the folder on each call; when it already exists, mkdirs just returns false, and
        // that result is ignored.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
