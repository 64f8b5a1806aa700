package com.ralvolor.cn.entity;

/**
 * The splash advert from user/ad/advertising_detail.
 */
public class AdvertisingEntity {

    /**
     * Countdown in seconds as a numeric string, e.g. "3". A non-numeric value means no advert is
     * shown.
     */
    private String desc;
    /**
     * Image URL of the advert.
     */
    private String configValue;
    /**
     * 1 opens url in the web view, 2 opens a native page chosen by nativePageType.
     */
    private int type;
    private String url;
    /**
     * 1 or 2 opens course details (id, videoUrl), 3 opens the live page (id).
     */
    private int nativePageType;
    private String id;
    private String videoUrl;

    public String getDesc() {
        return desc;
    }

    public String getConfigValue() {
        return configValue;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getNativePageType() {
        return nativePageType;
    }

    public String getId() {
        return id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
