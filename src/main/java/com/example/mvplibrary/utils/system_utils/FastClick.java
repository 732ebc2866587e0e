/*
 * Keeps two separate gates, 500 ms for isFastClick and 1000 ms for isFastInNetworkClick, each
 * remembering its own last accepted time.
 */
package com.example.mvplibrary.utils.system_utils;

import android.os.SystemClock;

/**
 * 防重复点击：返回 true 表示可以继续
 */
public class FastClick {
    private static final long CLICK_DELAY = 500;
    private static final long NETWORK_CLICK_DELAY = 1000;
    // 初值保证第一次点击放行
    private static long lastClickTime = -CLICK_DELAY;
    private static long lastNetworkClickTime = -NETWORK_CLICK_DELAY;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Measured with elapsedRealtime, which wall-clock changes don't move; a click at 1300 ms
        // after one accepted at 1000 ms is rejected.
        if (now - lastClickTime < CLICK_DELAY) return false;
        lastClickTime = now;
        return true;
    }

    public static boolean isFastInNetworkClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastNetworkClickTime < NETWORK_CLICK_DELAY) return false;
        lastNetworkClickTime = now;
        return true;
    }
}
