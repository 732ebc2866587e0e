// Stand-in for GSYVideoPlayer (not served here; a video renderer is not rebuilt): only the members this app calls.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {

    /** No player of this stand-in ever plays, so there is nothing to release. */
    public static void releaseAllVideos() {
    }
}
