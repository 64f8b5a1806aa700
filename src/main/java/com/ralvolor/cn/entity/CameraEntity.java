/*
 * Pairs a Bitmap with a path string. The two-argument constructor fills both, while the empty
 * constructor leaves both null for the chained setters to fill.
 */
package com.ralvolor.cn.entity;

import android.graphics.Bitmap;

public class CameraEntity {

    private Bitmap bitmap;
    private String path;

    public CameraEntity() {
    }

    public CameraEntity(Bitmap bitmap, String path) {
        this.bitmap = bitmap;
        this.path = path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public CameraEntity setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public String getPath() {
        return path;
    }

    public CameraEntity setPath(String path) {
        this.path = path;
        return this;
    }
}
