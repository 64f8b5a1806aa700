// Stand-in for androidwm-light's result (not served by Maven Central): holds the image that
// WatermarkBuilder drew.
package com.watermark.androidwm_light;

import android.graphics.Bitmap;

public class Watermark {

    private final Bitmap outputImage;

    Watermark(Bitmap outputImage) {
        this.outputImage = outputImage;
    }

    public Bitmap getOutputImage() {
        return outputImage;
    }
}
