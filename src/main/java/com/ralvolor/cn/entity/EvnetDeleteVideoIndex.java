/*
 * Carries a single int video index. The no-argument constructor leaves it at 0, and the other
 * constructor sets it directly.
 */
package com.ralvolor.cn.entity;

public class EvnetDeleteVideoIndex {
    private int videoIndex;


    public EvnetDeleteVideoIndex(int videoIndex) {
        this.videoIndex = videoIndex;
    }

    public int getVideoIndex() {
        return videoIndex;
    }

    public void setVideoIndex(int videoIndex) {
        this.videoIndex = videoIndex;
    }

    public EvnetDeleteVideoIndex() {
    }
}
