/*
 * Sums a file or a whole directory tree in bytes, then divides by 1024 while the value is at least
 * 1024, up to GB, to pick the unit.
 */
package com.example.mvplibrary.utils.system_utils;

import java.io.File;
import java.util.Locale;

/**
 * 文件/文件夹大小
 */
public class FileSizeUtil {

    /** 文件或文件夹（含子文件）的大小，自动选单位（B/KB/MB/GB），为空时 "0" */
    public static String getAutoFileOrFilesSize(String path) {
        double size = getSize(new File(path));
        if (size == 0) return "0";
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Bytes print whole and other units with two decimals: 500 gives "500B", 1536 gives
        // "1.50KB".
        return String.format(Locale.US, unit == 0 ? "%.0f%s" : "%.2f%s", size, units[unit]);
    }

    private static long getSize(File file) {
        File[] children = file.listFiles();
        // listFiles is null for a plain file or a missing path, and a missing path has length 0.
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += getSize(child);
        return size;
    }
}
