/*
 * Shows a screen that lists the strings it was started with, one per line, and does no other work.
 * A subclass calls start() with its own class, and the values travel in the intent under a private
 * key. initView() joins them with newlines into the layout's single text view. Presenter, receiver
 * and filter are null, and the click, load and logout hooks are empty.
 */
package com.welbetix.public_library.mvp.ui.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.mvplibrary.R;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;

/**
 * A screen in its plain form: its title and, a line each, the values it was started with. It
 * sends no request.
 */
public abstract class PlainFormActivity extends BaseActivity<BasePresenter> {

    /**
     * Extra key that start() writes and initView() reads; both must use it for the values to
     * arrive.
     */
    private static final String VALUES = "values";

    protected static void start(Context context, Class<? extends PlainFormActivity> cls, String... values) {
        // The screen starts only when FastClick.isFastClick() returns true; otherwise the call
        // does nothing.
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, cls).putExtra(VALUES, values));
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_plain_form;
    }

    @Override
    protected void initView() {
        // A screen started without the extra shows empty text instead of failing; values {"a","b"}
        // show as two lines.
        String[] values = getIntent().getStringArrayExtra(VALUES);
        ((TextView) findViewById(R.id.tv_plain_values)).setText(values == null ? "" : TextUtils.join("\n", values));
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void unLogin() {
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
