// Stand-in for GSYVideoPlayer (not served here; a video renderer is not rebuilt): only the members this app calls.
package com.shuyu.gsyvideoplayer.listener;

/** The player's event listener; this stand-in's player reports no events. */
public interface VideoAllCallBack {
}
