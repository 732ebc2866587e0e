package com.example.yao12345.mvp.ui.view.recyclerview_item;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间的色块间隔：color 颜色（0 透明），edge 首项前的间隔，space 项间间隔，horizontal 为 1 时项横排
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mEdge;
    private final int mSpace;
    private final boolean mHorizontal;

    public ColorDividerDecoration(int color, int edge, int space, int horizontal) {
        mPaint.setColor(color);
        mEdge = edge;
        mSpace = space;
        mHorizontal = horizontal == 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int before = parent.getChildAdapterPosition(view) == 0 ? mEdge : mSpace;
        if (mHorizontal) {
            outRect.set(before, 0, 0, 0);
        } else {
            outRect.set(0, before, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int before = parent.getChildAdapterPosition(child) == 0 ? mEdge : mSpace;
            if (mHorizontal) {
                c.drawRect(child.getLeft() - before, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
            } else {
                c.drawRect(child.getLeft(), child.getTop() - before, child.getRight(), child.getTop(), mPaint);
            }
        }
    }
}
