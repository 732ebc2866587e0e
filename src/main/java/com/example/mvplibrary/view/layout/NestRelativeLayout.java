/*
 * A RelativeLayout with no behavior of its own; the three standard constructors let it be created
 * in code or inflated from XML with or without a style.
 */
package com.example.mvplibrary.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NestRelativeLayout extends RelativeLayout {

    public NestRelativeLayout(Context context) {
        super(context);
    }

    public NestRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
