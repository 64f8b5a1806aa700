/*
 * Plain holder with getters only and no setters, so callers cannot change the parsed values.
 * Number fields are Java primitives, so a key missing from the response reads as 0, while a
 * missing text field stays null.
 */
package com.ralvolor.cn.entity;

/**
 * Live playback from user/star/new_star_playback_data. Same keys and types as
 * PlayBackEntity.StarPlaybackEntity.
 */
public class StarBackEntity {

    private String topic;
    private String starIcon;
    private String starName;
    private String starJob;
    /**
     * Comma-separated tags, e.g. "a,b".
     */
    private String tag;
    /**
     * 0 when the response carries no count.
     */
    private int viewTotal;
    private String textDesc;
    private String videoUrl;
    /**
     * URL of the image description.
     */
    private String imageDesc;
    /**
     * An int here, unlike the String ids used by some other entities.
     */
    private int starId;

    public String getTopic() {
        return topic;
    }

    public String getStarIcon() {
        return starIcon;
    }

    public String getStarName() {
        return starName;
    }

    public String getStarJob() {
        return starJob;
    }

    public String getTag() {
        return tag;
    }

    public int getViewTotal() {
        return viewTotal;
    }

    public String getTextDesc() {
        return textDesc;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageDesc() {
        return imageDesc;
    }

    public int getStarId() {
        return starId;
    }
}
