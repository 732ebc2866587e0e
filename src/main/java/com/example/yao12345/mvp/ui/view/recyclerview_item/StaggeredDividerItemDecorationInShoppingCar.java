package com.example.yao12345.mvp.ui.view.recyclerview_item;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 两列瀑布流的间距：列间距 horizontal（px）平分到两侧，行间距 vertical（px）在下方；通栏（头部）不留
 */
public class StaggeredDividerItemDecorationInShoppingCar extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    public StaggeredDividerItemDecorationInShoppingCar(Context context, int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) {
            return;
        }
        boolean left = lp.getSpanIndex() == 0;
        outRect.set(left ? horizontal : horizontal / 2, 0, left ? horizontal / 2 : horizontal, vertical);
    }
}
