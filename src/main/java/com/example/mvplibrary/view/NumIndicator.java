/*
 * A text view that serves as its own banner indicator, showing the current page number, counted
 * from 1, over the page count. onPageChanged stores the count in the config and then goes through
 * onPageSelected, so both paths rebuild the text from the config; scroll callbacks change nothing.
 */
package com.example.mvplibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.Indicator;

/**
 * 轮播的页码指示器："当前页/总页数"
 */
public class NumIndicator extends AppCompatTextView implements Indicator {

    private final IndicatorConfig config = new IndicatorConfig();

    public NumIndicator(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x66000000);
        setPadding(16, 4, 16, 4);
    }

    @Override
    public View getIndicatorView() {
        return this;
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        config.setIndicatorSize(count);
        onPageSelected(currentPosition);
    }

    @Override
    public void onPageSelected(int position) {
        config.setCurrentPosition(position);
        // Positions start at 0, so position 2 of 5 shows "3/5".
        setText((position + 1) + "/" + config.getIndicatorSize());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
