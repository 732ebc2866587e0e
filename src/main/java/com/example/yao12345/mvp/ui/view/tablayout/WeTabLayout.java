package com.example.yao12345.mvp.ui.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.example.yao12345.R;

/**
 * 页签栏：每个标题一个页签，与 ViewPager 联动
 */
public class WeTabLayout extends LinearLayout {

    private WeTabSelectedListener mListener;
    private int mSelected = -1;

    public WeTabLayout(Context context) {
        super(context);
    }

    public WeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToViewPager(final ViewPager viewPager, String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.tab_text));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    public void setTabSelectedListener(WeTabSelectedListener listener) {
        mListener = listener;
    }

    private void select(int position) {
        if (mSelected >= 0) {
            getChildAt(mSelected).setSelected(false);
            if (mListener != null) {
                mListener.onPreTabSelected(getChildAt(mSelected), mSelected);
            }
        }
        mSelected = position;
        getChildAt(position).setSelected(true);
        if (mListener != null) {
            mListener.onTabSelected(getChildAt(position), position);
        }
    }
}
