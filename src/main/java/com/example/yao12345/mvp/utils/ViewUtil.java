package com.example.yao12345.mvp.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * View helpers.
 */
public class ViewUtil {

    /** 文字加删除线（原价） */
    public static void addStrikeLine(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
