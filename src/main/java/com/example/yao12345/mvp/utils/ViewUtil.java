package com.example.yao12345.mvp.utils;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * View helpers.
 */
public class ViewUtil {

    /** 文字加删除线（原价） */
    public static void addStrikeLine(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /** 标签流式排列：一行排满换行 */
    public static RecyclerView.LayoutManager getFlexboxLayoutManager(Context context) {
        return new FlexboxLayoutManager(context);
    }
}
