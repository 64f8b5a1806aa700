// Stand-in for CJT's camera library listener (com.cjt2325.cameralibrary, not served by any
// registry): the results JCameraView hands to its user.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
