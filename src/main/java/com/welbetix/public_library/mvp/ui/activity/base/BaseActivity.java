/*
 * Builds every screen inside one base layout: the subclass layout goes under a title bar whose
 * left button finishes the activity. onCreate fills the protected fields and calls the abstract
 * hooks in a fixed order, so initView can already use the views and the presenter, and loadData
 * runs only after the views and the receiver exist. onDestroy undoes this: it unregisters the
 * receiver, detaches the presenter and closes the loading dialog. The activity is itself the
 * BaseView given to presenters, which call its dialog methods.
 */
package com.welbetix.public_library.mvp.ui.activity.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.mvplibrary.R;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;

/**
 * Base of the screens. onCreate: presenter, the title bar with the content layout below it,
 * getTitleText() (null hides the bar), initView(), the local broadcast receiver when both of its
 * hooks give one, then loadData().
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity
        implements BaseView, View.OnClickListener {

    /**
     * Set to this at the start of onCreate, before any hook runs.
     */
    protected Context mContext;
    protected P presenter;
    /**
     * Title-bar views, found right after the base layout is set, so initView can already use them.
     */
    protected View ll_base_title_left;
    protected View fl_base_title_right;
    protected TextView tv_base_title_right;
    protected ImageView img_base_title_right;
    /**
     * Set only when a receiver was registered, so onDestroy knows whether to unregister.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Created on the first show and reused after that.
     */
    private ProgressDialog mLoadingDialog;

    public abstract P initPresenter();

    protected abstract int getContentLayout();

    protected abstract String getTitleText();

    protected abstract void initView();

    protected abstract void loadData();

    protected abstract BroadcastReceiver initBroadcastReceiver();

    protected abstract IntentFilter initIntentFilter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Created before the layout is set up, so initView and loadData can use it. It may be
        // null, as BaseRecyclerActivity returns.
        presenter = initPresenter();
        setContentView(R.layout.activity_base);
        // attachToRoot is true, so the content layout is added as a child of fl_base_content.
        LayoutInflater.from(this).inflate(getContentLayout(), (ViewGroup) findViewById(R.id.fl_base_content), true);
        ll_base_title_left = findViewById(R.id.ll_base_title_left);
        fl_base_title_right = findViewById(R.id.fl_base_title_right);
        tv_base_title_right = findViewById(R.id.tv_base_title_right);
        img_base_title_right = findViewById(R.id.img_base_title_right);
        ll_base_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String title = getTitleText();
        // null hides the whole title bar, back button included; an empty string keeps the bar with
        // blank text.
        if (title == null) {
            findViewById(R.id.ll_base_title).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tv_base_title)).setText(title);
        }
        initView();
        BroadcastReceiver receiver = initBroadcastReceiver();
        IntentFilter filter = initIntentFilter();
        // A receiver without a filter, or a filter without a receiver, is ignored and nothing is
        // registered.
        if (receiver != null && filter != null) {
            mReceiver = receiver;
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        }
        loadData();
    }

    @Override
    protected void onDestroy() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
        // Detaching lets a BasePresenterImpl drop its view, so replies that arrive later skip
        // their view calls.
        if (presenter != null) {
            presenter.detach();
        }
        // The dialog is closed before the activity goes, so its window is not leaked.
        dismissLoadingDialog();
        super.onDestroy();
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...", true);
    }

    /**
     * The one dialog is reused; its message and cancelability are set again on each call.
     */
    public void showLoadingDialog(String msg, boolean cancelable) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
        }
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing when no dialog was made or it is already hidden, so it may be called at any
        // time.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void hideKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from.
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * These screens close through the title bar and the back key only: there is no swipe-back.
     */
    protected void setSwipeBackEnable(boolean enable) {
    }
}
