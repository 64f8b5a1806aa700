/*
 * Drives the QR scanner under Robolectric. A plain caller activity starts a scan through
 * QRScanHelper with a callback that stores the result in scanned, and the scan activity is then
 * built from the intent that call started. The first test fires the preview surface's callbacks so
 * the camera starts previewing, then feeds hand-built YUV frames to the camera shadow's preview
 * callback. A blank frame must leave the scanner open and asking for more frames; a frame with a
 * QR code must hand its text to the caller, finish the activity, vibrate and, after teardown,
 * release the camera. The second test presses back and expects the activity to finish with no
 * result.
 */
package com.ralvolor.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.TestServer;
import com.ralvolor.zxing.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScanQRActivityTest extends AppTest {

    private static final String TEXT = "https://m.app.example/user/html/invite.html?code=2024";

    /**
     * A one-slot array, so the lambda in startScan can write into it; it stays null until a result
     * arrives, which the back test relies on.
     */
    private final String[] scanned = new String[1];

    private ActivityController<ScanQRActivity> startScan() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        QRScanHelper.startScan(caller, result -> scanned[0] = result);
        // getNextStartedActivity takes the intent that startScan fired, so the scan activity is
        // launched as the app would launch it.
        return Robolectric.buildActivity(ScanQRActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** A YUV preview frame of the camera's size: white, with the QR code of text on it if given. */
    private static byte[] frame(Camera.Size size, String text) throws Exception {
        // A 4:2:0 frame is a Y plane of width*height bytes plus chroma of half that, so 640x480
        // would give 307200 + 153600 = 460800 bytes; only the Y plane is filled white, and the
        // chroma bytes stay 0.
        byte[] yuv = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(yuv, 0, size.width * size.height, (byte) 0xFF);
        if (text != null) {
            // The code is a square on the shorter side, drawn at the top-left; each dark module
            // writes luminance 0 at index y*width+x of the Y plane.
            int side = Math.min(size.width, size.height);
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (code.get(x, y)) yuv[y * size.width + x] = 0;
                }
            }
        }
        return yuv;
    }

    /** One frame as the camera hands it out: to the one-shot callback, which it drops. */
    private static void deliver(Camera camera, byte[] frame) {
        // The callback is read and then cleared before the call, as a one-shot callback is dropped
        // after one frame; the scanner has to register a new one to get the next frame.
        Camera.PreviewCallback callback = ReflectionHelpers.getField(shadowOf(camera), "previewCallback");
        ReflectionHelpers.setField(shadowOf(camera), "previewCallback", null);
        callback.onPreviewFrame(frame, camera);
    }

    @Test
    public void aFrameWithoutACodeGoesOnScanningAndACodeIsHandedToTheCaller() throws Exception {
        ActivityController<ScanQRActivity> controller = startScan();
        ScanQRActivity scan = controller.get();
        SurfaceView preview = scan.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The callbacks are copied first, so that a callback which adds or removes holder
        // callbacks cannot disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();

        deliver(camera, frame(size, null));
        // Waiting until a new preview callback is set shows that the blank frame was handled and
        // scanning goes on, before the test checks that the activity is still open.
        TestServer.await(() -> ReflectionHelpers.getField(shadowOf(camera), "previewCallback") != null);
        assertFalse(scan.isFinishing());
        deliver(camera, frame(size, TEXT));
        TestServer.await(() -> scanned[0] != null);

        assertEquals(TEXT, scanned[0]);
        assertTrue(scan.isFinishing());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(QRScanFragment.VIBRATE_DURATION, shadowOf(vibrator).getMilliseconds());
        // Tearing down the activity has to release the camera that CameraManager opened.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void backClosesTheScannerWithoutAResult() {
        ScanQRActivity scan = startScan().get();
        click(scan.findViewById(R.id.ll_back));
        assertTrue(scan.isFinishing());
        assertNull(scanned[0]);
    }
}
