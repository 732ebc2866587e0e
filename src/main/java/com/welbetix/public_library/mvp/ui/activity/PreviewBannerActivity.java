/*
 * Shows a list of BannerModel items in a non-looping Banner with a number indicator, opened on the
 * page the caller passes in. When the first item's view type is 2, the adapter's player for page 0
 * is fetched the first time a page is selected and is paused or reset whenever a page other than 0
 * is selected. After that, onPause, onResume and onBackPressed pause the video, resume it and
 * detach its callbacks. Until a page change has stored the player the field is null and those
 * checks do nothing. onDestroy releases every player through GSYVideoManager whether or not one
 * was stored.
 */
package com.welbetix.public_library.mvp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.adapter.BannerMultipleTypesPreAdapter;
import com.example.mvplibrary.R;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.view.NumIndicator;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreviewBannerActivity extends BaseActivity {

    public static final String LIST = "list";
    public static final String POSITION = "position";
    private Intent intent = new Intent();
    private List<BannerModel> list = new ArrayList<>();
    private int position;
    private Banner banner;
    private StandardGSYVideoPlayer player;

    /**
     * 静态方法：只提供list，启动图片预览页,
     * 无返回值
     */
    public static void start(Context mContext, List<BannerModel> srcList, int position) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, PreviewBannerActivity.class);
            // The cast throws ClassCastException if the list class is not Serializable; nothing
            // starts when FastClick.isFastClick() returns false.
            intent.putExtra(LIST, (Serializable) srcList);
            intent.putExtra(POSITION, position);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_banner_preview;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The video, on page 0, resumes only while that page is shown (the banner does not loop,
        // so its item is the page); one paused by a swipe to another page stays paused.
        if (player != null && banner.getCurrentItem() == 0) {
            player.onVideoResume();
        }
    }


    @Override
    public void onBackPressed() {
        if (player != null) {
            // Detaches the player's callback listener before the normal back handling closes the
            // activity.
            player.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases every player GSYVideoManager tracks, not only
        // the one stored here.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        banner = findViewById(R.id.banner);

        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, true);

        // The list and start page must be read before initBanner, which builds the adapter from
        // this list.
        list = (List<BannerModel>) getIntent().getSerializableExtra(LIST);
        position = getIntent().getIntExtra(POSITION, 0);

        initBanner();
    }

    private void initBanner() {
        BannerMultipleTypesPreAdapter adapter = new BannerMultipleTypesPreAdapter(mContext, list);
        // Opens on the caller's page with no automatic scrolling, shows the number indicator on
        // the right, and ties the banner to this activity's lifecycle.
        banner.setAdapter(adapter).setIndicator(new NumIndicator(this))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setCurrentItem(position)
                .isAutoLoop(false)
                .addBannerLifecycleObserver(this)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.e("--", "position:" + position);
                        // Only the first item is checked, so the list must hold at least one item;
                        // a view type of 2 there means page 0 holds the video player.
                        if (2 == list.get(0).getViewType()) {
                            if (player == null) {
                                // Fetched once from the adapter and kept in the field so onPause,
                                // onResume and onBackPressed can reach it.
                                player = adapter.getVideoPlayer(0);
                            }
                            // On leaving page 0, a playing video is paused so it can be resumed
                            // later, and a video that is not playing is reset instead.
                            if (position != 0) {
                                if (player.isInPlayingState()) {
                                    player.onVideoPause();
                                } else {
                                    player.onVideoReset();
                                }
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public BasePresenter initPresenter() {
        return null;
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

    @Override
    protected String getTitleText() {
        return "图片详情";
    }
}
