/*
 * Lays its children out in rows from left to right, starting a new row when the next child would
 * pass the right padding. Each child is aligned vertically within its row by the gravity set
 * through setGravity. Measuring and layout share one pass, place. With layout false it only adds
 * up row heights, and with layout true it also positions each finished row through layoutRow.
 * Children need MarginLayoutParams, which the LayoutParams overrides supply.
 */
package com.example.yao12345.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 从左到右排列，一行放不下时换行
 */
public class FluidLayout extends ViewGroup {

    /**
     * Holds only the vertical gravity bits, with TOP as the default.
     */
    private int mGravity = Gravity.TOP;

    public FluidLayout(Context context) {
        super(context);
    }

    public FluidLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // With an UNSPECIFIED width, the row limit is Integer.MAX_VALUE, so every child fits in
        // one row. The reported width then resolves from 0 rather than from that huge value.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        // The measuring pass only computes the total height of all rows and doesn't move any
        // child.
        int height = place(width, false);
        setMeasuredDimension(resolveSize(width == Integer.MAX_VALUE ? 0 : width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout reruns the same row-breaking with the final width, so the rows match what was
        // measured when the width is unchanged.
        place(r - l, true);
    }

    /** Vertical place of the children within their row: Gravity.TOP, CENTER_VERTICAL or BOTTOM. */
    public void setGravity(int gravity) {
        // Horizontal bits are masked off. For example, Gravity.CENTER becomes CENTER_VERTICAL.
        // requestLayout makes the new alignment take effect.
        mGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        requestLayout();
    }

    /** Lays the children out in rows within width (only when layout is true); answers the height. */
    private int place(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, rowStart = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A new row starts only when the child doesn't fit and the current row already holds
            // something, so a child wider than the whole width gets a row of its own. For example,
            // with width 300, no padding and three children 120 wide, the third sees x = 240, and
            // 240 + 120 > 300, so it starts row two.
            if (x + w > width - getPaddingRight() && x > getPaddingLeft()) {
                if (layout) {
                    layoutRow(rowStart, i, y, rowHeight);
                }
                rowStart = i;
                x = getPaddingLeft();
                // The next row starts below the tallest child of the row just closed, margins
                // included.
                y += rowHeight;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        if (layout) {
            // The loop only closes a row when a later child wraps, so the last row is laid out
            // here.
            layoutRow(rowStart, getChildCount(), y, rowHeight);
        }
        // For example, with top and bottom padding of 8 and rows of height 40 and 50, y reaches 48
        // and the method returns 48 + 50 + 8 = 106.
        return y + rowHeight + getPaddingBottom();
    }

    private void layoutRow(int from, int to, int top, int rowHeight) {
        int x = getPaddingLeft();
        for (int i = from; i < to; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // space is the height left over for this child in its row. BOTTOM puts all of it above
            // the child, CENTER_VERTICAL puts half above, rounded down, and TOP puts none. For
            // example, a child 30 high in a row 50 high gets an offset of 10 when centered.
            int space = rowHeight - child.getMeasuredHeight() - lp.topMargin - lp.bottomMargin;
            int t = top + lp.topMargin + (mGravity == Gravity.BOTTOM ? space : mGravity == Gravity.CENTER_VERTICAL ? space / 2 : 0);
            child.layout(x + lp.leftMargin, t, x + lp.leftMargin + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            // Children are packed from the left padding with no horizontal gravity. Only their
            // margins separate them.
            x += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get this MarginLayoutParams subclass, which place and
        // layoutRow cast to.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get params that read their layout_margin attributes.
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Extends MarginLayoutParams so that margins count in both the row-breaking width and the row
     * height.
     */
    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }
}
