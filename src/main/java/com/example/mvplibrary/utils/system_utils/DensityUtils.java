/*
 * Converts dp to pixels, rounding to nearest: 10dp at density 2.75 gives 28.
 */
package com.example.mvplibrary.utils.system_utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
