/*
 * Holds one image source as a Bitmap, a URL and a drawable resource id, plus a load flag. The
 * class chooses none of them, so the reader decides which one to use.
 */
package com.ralvolor.cn.entity;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;

public class CertificationEntity {

    private Bitmap bitmap;
    private boolean isLoad;
    private String url;
    @DrawableRes
    private int resId;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public CertificationEntity setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public boolean isLoad() {
        return isLoad;
    }

    /**
     * Unlike the other setters this one returns void, so it cannot be part of a chain.
     */
    public void setLoad(boolean load) {
        isLoad = load;
    }

    public String getUrl() {
        return url;
    }

    public int getResId() {
        return resId;
    }

    public CertificationEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    public CertificationEntity setResId(@DrawableRes int id) {
        this.resId = id;
        return this;
    }
}
