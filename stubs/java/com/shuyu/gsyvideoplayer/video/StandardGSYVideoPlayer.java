// Stand-in for GSYVideoPlayer (not served here; a video renderer is not rebuilt): only the members this app calls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/** An empty video page: it never plays, so pausing, resuming and resetting change nothing. */
public class StandardGSYVideoPlayer extends FrameLayout {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public void onVideoPause() {
    }

    public void onVideoResume() {
    }

    public void onVideoReset() {
    }

    public boolean isInPlayingState() {
        return false;
    }

    /** There are no events to report to it. */
    public void setVideoAllCallBack(VideoAllCallBack callBack) {
    }
}
