package com.ralvolor.cn.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The bitmap encoded in the given format at full quality; an empty array for no bitmap.
     */
    public static byte[] toByteArray(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) return new byte[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }
}
