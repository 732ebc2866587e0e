/*
 * Writes joined text, or an amount with two decimals, into a TextView.
 */
package com.example.mvplibrary.utils.view_and_string_utils;

import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ViewSetTextUtils {

    /** 拼接各段文字，null 按空串 */
    public static void setTextViewText(TextView textView, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) sb.append(part);
        }
        textView.setText(sb.toString());
    }

    /** 保留两位小数显示，空值显示 0.00 */
    public static void setTextViewDouble(TextView textView, String value) {
        BigDecimal d = value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
        // Rounds half up, e.g. "2.345" shows "2.35" and "7" shows "7.00"; text that is not a
        // number throws NumberFormatException.
        textView.setText(d.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }
}
