package com.example.yao12345.mvp.ui.view.recyclerview_item;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 宫格间距：spanCount 列之间及行之间留 space（px）
 */
public class MyServiceRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spanCount;

    public MyServiceRecyclerViewItemDecoration(Context context, int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position >= spanCount ? space : 0, position % spanCount < spanCount - 1 ? space : 0, 0);
    }
}
