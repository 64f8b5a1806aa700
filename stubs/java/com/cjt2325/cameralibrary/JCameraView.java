// Stand-in for JCameraView of CJT's camera library (com.cjt2325.cameralibrary, not served by any
// registry). The camera is a device: this view shows no preview and takes nothing by itself; only a
// test's own call (takePhoto / finishRecording) hands a result to the listener, as the library does
// when the user presses its capture button.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {

    private String saveVideoPath;
    private JCameraListener jCameraLisenter;
    private ClickListener leftClickListener;

    public JCameraView(Context context) {
        super(context);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    public void setJCameraLisenter(JCameraListener jCameraLisenter) {
        this.jCameraLisenter = jCameraLisenter;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        this.leftClickListener = clickListener;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** For tests only: the camera took this photo. */
    public void takePhoto(Bitmap photo) {
        if (jCameraLisenter != null) jCameraLisenter.captureSuccess(photo);
    }

    /** For tests only: a recording ended; it is reported at the save path, which is returned. */
    public String finishRecording(Bitmap firstFrame) {
        if (jCameraLisenter != null) jCameraLisenter.recordSuccess(saveVideoPath, firstFrame);
        return saveVideoPath;
    }
}
