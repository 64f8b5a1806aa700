/*
 * Glide bitmap transformation that center-crops the source to the requested output size and then
 * rounds the corners of the cropped bitmap. equals, hashCode and updateDiskCacheKey are all built
 * from the class name plus the radius. Two instances with the same radius therefore share Glide's
 * memory and disk cache entries.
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
 * Center-crops an image and rounds its corners by the given radius in pixels.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    /**
     * Float radius, also written into the cache key text: 12f gives the class name followed by
     * "12.0".
     */
    private final float radius;

    public RoundedCornersTransform(float radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first rounds the bitmap at its final output size; rounding before the crop
        // would have the rounded corners cut away.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The cast truncates, so a radius of 7.9 rounds the corners by 7 pixels.
        return TransformationUtils.roundedCorners(pool, cropped, (int) radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (RoundedCornersTransform.class.getName() + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Feeds the digest the same class name plus radius text that equals and hashCode depend
        // on, so a different radius yields a different disk cache entry.
        messageDigest.update((RoundedCornersTransform.class.getName() + radius).getBytes(Charset.forName("UTF-8")));
    }
}
