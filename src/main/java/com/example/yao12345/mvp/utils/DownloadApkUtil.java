package com.example.yao12345.mvp.utils;

/**
 * Downloads an update. The settings screen keeps one but no screen offers updates yet: there is
 * no download to stop when the screen closes.
 */
public class DownloadApkUtil {

    public void onDestroy() {
    }
}
