// Stand-in for GSYVideoPlayer's GSYVideoProgressListener (served by no registry here).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
