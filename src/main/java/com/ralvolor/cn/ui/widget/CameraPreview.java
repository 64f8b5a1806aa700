package com.ralvolor.cn.ui.widget;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ralvolor.cn.util.LogUtils;

import java.io.IOException;

/**
 * 相机预览. Shows the preview of the camera it holds. The camera may be null at first and is handed
 * over (again) with refreshCamera; the preview starts once both the camera and the surface exist.
 * The owner opens and releases the camera.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;
    private boolean hasSurface;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        getHolder().addCallback(this);
    }

    public void refreshCamera(Camera camera) {
        mCamera = camera;
        startPreview();
    }

    private void startPreview() {
        if (mCamera == null || !hasSurface) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            LogUtils.info("预览失败：" + e.toString());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCamera == null || !hasSurface) {
            return;
        }
        try {
            mCamera.stopPreview();
        } catch (RuntimeException e) {
            LogUtils.info("停止预览失败：" + e.toString());
        }
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
