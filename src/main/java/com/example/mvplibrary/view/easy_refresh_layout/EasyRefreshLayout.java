/*
 * Wraps SwipeRefreshLayout so that a pull calls EasyEvent.onRefreshing; the spinner stays until
 * refreshComplete runs.
 */
package com.example.mvplibrary.view.easy_refresh_layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新容器
 */
public class EasyRefreshLayout extends SwipeRefreshLayout {

    public EasyRefreshLayout(Context context) {
        super(context);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 下拉时回调 event.onRefreshing() */
    public void addEasyEvent(final EasyEvent event) {
        // Replaces any listener set earlier, since the layout holds just one.
        setOnRefreshListener(event::onRefreshing);
    }

    /** 结束刷新 */
    public void refreshComplete() {
        setRefreshing(false);
    }

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }
}
