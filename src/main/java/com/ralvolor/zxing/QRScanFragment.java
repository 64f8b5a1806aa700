/*
 * Runs the camera preview for QR scanning and hands decoded text back to its host, which must be a
 * ScanQRActivity. The camera opens only once a preview surface exists: onResume opens it directly
 * if the surface survived, and otherwise surfaceCreated does it. initCamera opens the driver and
 * creates a CaptureHandler, while onPause quits that handler and closes the camera, so each resume
 * starts a fresh one. handleDecode takes a decoded Result, vibrates and passes the text to the
 * activity.
 */
package com.ralvolor.zxing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ralvolor.zxing.camera.CameraManager;
import com.ralvolor.zxing.decode.CaptureHandler;
import com.ralvolor.zxing.decode.DecodeManager;
import com.ralvolor.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * Fragment that shows the camera preview with a viewfinder and scans QR codes,
 * passing a decoded result back to the hosting activity.
 */
public class QRScanFragment extends Fragment implements SurfaceHolder.Callback {


    private View rootView;
    private ScanQRActivity activity;

    /**
     * True while the preview surface exists. surfaceCreated sets it and surfaceDestroyed clears
     * it, which lets onResume decide whether to open the camera now or wait.
     */
    private boolean hasSurface;
    private String characterSet;
    private ViewfinderView viewfinderView;
    private DecodeManager decodeManager;
    private CaptureHandler captureHandler;
    private boolean vibrateEnabled;
    public static final long VIBRATE_DURATION = 200L;
    private Vector<BarcodeFormat> decodeFormats;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_qr_scan, container, false);
        // This cast throws ClassCastException under any other host activity; the result path
        // relies on finishWithResult.
        activity = (ScanQRActivity) getActivity();

        // The camera singleton is initialised with the application context before initCamera or
        // onPause call get().
        CameraManager.init(activity.getApplication());

        viewfinderView = (ViewfinderView) rootView.findViewById(R.id.viewfinder_view);
        hasSurface = false;

        decodeManager = new DecodeManager(activity);

        rootView.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    getActivity().finish();
            }
        });

        return rootView;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();

        SurfaceView surfaceView = (SurfaceView) rootView.findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface)
        {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else
        {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // In the shown code these stay null and reach CaptureHandler when it is next created.
        // Vibration is re-enabled on every resume.
        decodeFormats = null;
        characterSet = null;
        vibrateEnabled = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (captureHandler != null)
        {
            // Nulling the handler makes the next initCamera build a new one; the camera driver is
            // closed on every pause.
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void onDestroy() {
        // Decode resources are shut down only when the fragment is destroyed, not on pause.
        decodeManager.shutdown();
        super.onDestroy();
    }

    /**
     * A valid barcode has been found, so give an indication of success and
     * return the result.
     *
     * @param rawResult   The contents of the barcode.
     * @param barcode     The decoded image
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        decodeManager.onScanResult();
        vibrate();
        returnResult(rawResult.getText(), barcode);

    }

    private void returnResult(String result, Bitmap barcode) {
        // Empty decoded text only shows a scan-failed toast and leaves the scanner open; any other
        // text finishes the activity with that result.
        if (TextUtils.isEmpty(result)){
            Toast.makeText(activity, "扫描失败！", Toast.LENGTH_SHORT).show();
        }else {
            activity.finishWithResult(result);
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // An IOException or a RuntimeException from opening the camera ends the same way: a toast,
        // the activity closing, and no handler created.
        try
        {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe)
        {
            onCameraOpenFailed();
            return;
        } catch (RuntimeException e)
        {
            onCameraOpenFailed();
            return;
        }
        // Only one handler exists per resume cycle, since onPause nulls it.
        if (captureHandler == null)
        {
            captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
        }
    }

    private void onCameraOpenFailed() {
        Toast.makeText(activity, "相机打开失败！", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // This guard keeps a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface)
        {
            hasSurface = true;
            initCamera(holder);
        }
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }


    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }


    /**
     * Returns null before the camera opens and after onPause.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    /**
     * Vibrate
     */
    @SuppressLint("MissingPermission")
    private void vibrate() {
        // onResume sets vibrateEnabled to true and nothing here clears it, so each successful
        // decode vibrates for 200 ms.
        if (vibrateEnabled) {
            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBRATE_DURATION);
        }
    }
}
