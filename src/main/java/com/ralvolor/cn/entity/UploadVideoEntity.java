package com.ralvolor.cn.entity;

/**
 * An uploaded video and its cover image, written with Gson as {video, firstUrl} and handed to the
 * page's JS selectVideo.
 */
public class UploadVideoEntity {

    private String video;
    private String firstUrl;

    public void setVideo(String video) {
        this.video = video;
    }

    public void setFirstUrl(String firstUrl) {
        this.firstUrl = firstUrl;
    }
}
