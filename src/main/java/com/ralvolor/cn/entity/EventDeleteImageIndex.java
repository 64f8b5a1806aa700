package com.ralvolor.cn.entity;

/**
 * EventBus event posted by PhotoPreviewActivity with the index of the image just deleted.
 */
public class EventDeleteImageIndex {

    private int imageIndex;

    public EventDeleteImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public int getImageIndex() {
        return imageIndex;
    }
}
