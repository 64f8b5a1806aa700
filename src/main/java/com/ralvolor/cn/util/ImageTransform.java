/*
 * A Glide transformation that crops each bitmap to a circle of the requested size.
 */
package com.ralvolor.cn.util;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops an image to a circle, as avatars are shown.
 */
public class ImageTransform extends BitmapTransformation {

    /**
     * Bytes of the class name, fed to the disk cache key.
     */
    private static final byte[] ID = ImageTransform.class.getName().getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Takes its output bitmap from Glide's pool rather than allocating a new one.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // All instances are equal and share one hash and one disk cache key, so Glide reuses
        // cached circle crops across requests. equals, hashCode and ID must change together.
        return o instanceof ImageTransform;
    }

    @Override
    public int hashCode() {
        return ImageTransform.class.getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
