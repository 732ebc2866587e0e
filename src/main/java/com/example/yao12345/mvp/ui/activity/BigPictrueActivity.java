/*
 * A full-screen image viewer. start() passes the image address as the "url" extra, loadData reads
 * it and has Glide draw it into big_pic, and tapping the picture closes the screen. No presenter,
 * title or broadcast listening is used.
 */
package com.example.yao12345.mvp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;

public class BigPictrueActivity extends BaseActivity implements View.OnClickListener {
    ImageView big_pic;
    String url;

    /**
     * The activity is launched only when FastClick.isFastClick() returns true. Otherwise the call
     * does nothing.
     */
    public static void start(Context context, String path) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, BigPictrueActivity.class);
            intent.putExtra("url",path);
            context.startActivity(intent);
        }
    }

    /**
     * big_pic must already be bound by initView, or Glide has no target to load into.
     */
    @Override
    protected void loadData() {
        url = getIntent().getStringExtra("url");
        Glide.with(mContext).load(url).into(big_pic);

    }

    @Override
    protected void initView() {
        big_pic = findViewById(R.id.big_pic);
        big_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Returning null for both the receiver and the filter means this screen listens for no
     * broadcasts.
     */
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }


    @Override
    public void unLogin() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bigpic;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
