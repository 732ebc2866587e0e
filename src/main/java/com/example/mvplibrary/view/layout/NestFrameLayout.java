/*
 * A FrameLayout with no behavior of its own; the three standard constructors let it be created in
 * code or inflated from XML with or without a style.
 */
package com.example.mvplibrary.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NestFrameLayout extends FrameLayout {

    public NestFrameLayout(Context context) {
        super(context);
    }

    public NestFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
