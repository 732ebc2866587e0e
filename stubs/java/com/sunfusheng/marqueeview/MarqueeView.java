// Stand-in for MarqueeView (com.sunfusheng.marqueeview, not served here): only the members this app calls.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Flips through the given lines, one TextView each, every three seconds; tells which line was tapped.
 */
public class MarqueeView<T> extends ViewFlipper {

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void startWithList(List<T> lines) {
        removeAllViews();
        for (int i = 0; i < lines.size(); i++) {
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(String.valueOf(lines.get(i)));
            textView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, textView);
                }
            });
            addView(textView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
