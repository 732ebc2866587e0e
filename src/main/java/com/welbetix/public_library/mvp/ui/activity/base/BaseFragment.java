/*
 * Base for fragments that, each time their view is created, inflate their own layout, get a
 * presenter and optionally register a local broadcast receiver, and that give these up in
 * onDestroyView. The presenter and the receiver therefore live as long as the view, not the
 * fragment: when the view is rebuilt, a new presenter is made and the receiver is registered
 * again. mFirstLoaded is kept in the fragment instance, which separates firstLoad, run once per
 * instance, from loadData, run on every view creation. The fragment is the BaseView for its
 * presenter and owns one loading dialog, made when first needed.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.mvplibrary.R;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;

/**
 * Base of the fragments. onCreateView: the layout, presenter, init(), the local broadcast
 * receiver when both of its hooks give one, firstLoad() the first time only, then loadData().
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected View view;
    protected Context mContext;
    protected P presenter;
    /**
     * Kept in the fragment instance, so it stays true when the view is destroyed and created
     * again.
     */
    private boolean mFirstLoaded;
    private BroadcastReceiver mReceiver;
    private ProgressDialog mLoadingDialog;

    public abstract P initPresenter();

    protected abstract void init();

    protected abstract int getContentLayout();

    protected abstract BroadcastReceiver initBroadcastReceiver();

    protected abstract IntentFilter initIntentFilter();

    protected abstract void loadData();

    protected abstract void firstLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(getContentLayout(), container, false);
        // The host activity, used for the receiver and the dialog.
        mContext = getActivity();
        presenter = initPresenter();
        // Runs once the view and the presenter exist, before any data is loaded.
        init();
        BroadcastReceiver receiver = initBroadcastReceiver();
        IntentFilter filter = initIntentFilter();
        if (receiver != null && filter != null) {
            mReceiver = receiver;
            LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, filter);
        }
        if (!mFirstLoaded) {
            mFirstLoaded = true;
            // Runs before loadData, on the first view creation only. For example, when the view is
            // rebuilt after a back-stack return, only loadData runs.
            firstLoad();
        }
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
            // Cleared so the next view can register again and a second onDestroyView does not
            // unregister twice.
            mReceiver = null;
        }
        if (presenter != null) {
            presenter.detach();
        }
        dismissLoadingDialog();
        super.onDestroyView();
    }

    /**
     * Sets the title bar's text when the layout has the base title bar.
     */
    protected void setTitleText(String title) {
        // Leaves things as they are when the layout has no tv_base_title; view must already be
        // inflated.
        TextView tvTitle = view.findViewById(R.id.tv_base_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            // The message is set once, when the dialog is made; later calls only show the same
            // dialog.
            mLoadingDialog = new ProgressDialog(mContext);
            mLoadingDialog.setMessage("加载中...");
        }
        mLoadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
