// Stand-in for PictureSelector's media types (the served versions are AndroidX only).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
