/*
 * Drives the video recording screen, opened through the router with a file path extra, against
 * Robolectric shadows of the camera, camcorder profile and MediaRecorder. A @Before method sets up
 * one back camera with a 1080p profile, marks the user logged in and picks a cache file. open()
 * navigates, builds the activity from the started intent and keeps the controller so tests can
 * pause and resume it. The tests follow the take button through start and stop, the finish and
 * back results, the time limit, a front-only device and a missing path. They inspect the recorder
 * through the activity's private mediaRecorder field.
 */
package com.ralvolor.cn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.ui.widget.TakePhotoButton;
import com.ralvolor.cn.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CameraPreviewActivityTest extends AppTest {

    /**
     * This cache file is passed as the mCameraFilePath extra and expected both as the recorder's
     * output path and in the scan broadcast.
     */
    private File video;
    /**
     * It is set by open(), because the pause and resume tests need the controller and not just the
     * activity.
     */
    private ActivityController<CameraPreviewActivity> controller;

    /** The device: one back camera with a 1080p profile of 17 Mbit/s. */
    @Before
    public void camera() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // The recording test expects 2 * 1024 * 1024 = 2,097,152 bit/s and width 1280, so the
        // screen's settings are not taken from this profile's 17,000,000 and 1920.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_1080P, ShadowCamcorderProfile.createProfile(
                30, CamcorderProfile.QUALITY_1080P, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                17000000, 30, 1920, 1080, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 2));
        SpUtils.getInstance().put("sp_key_is_login", true);
        video = new File(app.getCacheDir(), "record.mp4");
    }

    private CameraPreviewActivity open() {
        ARouter.getInstance().build("/App/ralvolor/camera/Record")
                .withString("mCameraFilePath", video.getPath()).navigation();
        controller = Robolectric.buildActivity(CameraPreviewActivity.class, awaitNextStarted()).setup();
        return controller.get();
    }

    @Test
    public void recordsWithTheCameraThenFinishReturnsTheScannedFile() {
        CameraPreviewActivity screen = open();
        // The first click starts recording and the second click on the same button stops it.
        click(screen.findViewById(R.id.btn_take));
        MediaRecorder recorder = ReflectionHelpers.getField(screen, "mediaRecorder");
        ShadowMediaRecorder shadow = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertEquals(video.getPath(), shadow.getOutputPath());
        assertEquals(TakePhotoButton.MAX_DURATION, shadow.getMaxDuration());
        assertEquals(2 * 1024 * 1024, shadow.getVideoEncodingBitRate());
        assertEquals(1280, shadow.getVideoWidth());

        click(screen.findViewById(R.id.btn_take));
        // After stopping, the recorder is released, not just stopped, and only then is the finish
        // button checked for visibility.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_finish).getVisibility());
        click(screen.findViewById(R.id.img_finish));

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The scan request is expected to be the most recent broadcast sent.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.parse("file:///" + video.getPath()), scan.getData());
    }

    @Test
    public void pausingWhileRecordingEndsTheRecordingAndOnReturnOffersToKeepIt() {
        CameraPreviewActivity screen = open();
        click(screen.findViewById(R.id.btn_take));
        MediaRecorder recorder = ReflectionHelpers.getField(screen, "mediaRecorder");
        // Pausing mid-recording must release the recorder, and on resume the finish button still
        // returns RESULT_OK, keeping the partial file.
        controller.pause();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());

        controller.resume();
        click(screen.findViewById(R.id.img_finish));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aRecordingThatRunsToTheLimitStopsAndBackDeletesIt() throws Exception {
        CameraPreviewActivity screen = open();
        click(screen.findViewById(R.id.btn_take));
        // createNewFile returning true shows that nothing has written the file yet. The test
        // creates it so that back has a file to delete.
        assertTrue(video.createNewFile());
        // Advancing the main looper's clock by exactly MAX_DURATION must trigger the screen's
        // time-limit stop.
        ShadowLooper.idleMainLooper(TakePhotoButton.MAX_DURATION, TimeUnit.MILLISECONDS);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_back).getVisibility());
        click(screen.findViewById(R.id.img_back));
        assertFalse(video.exists());
        // After a capped recording, back cancels instead of returning the file.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDeviceWithOnlyAFrontCameraRecordsWithIt() {
        // FEATURE_CAMERA is turned off and FEATURE_CAMERA_ANY on, and camera id 0 is re-added with
        // front-facing info over the back one from @Before.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        CameraPreviewActivity screen = open();
        click(screen.findViewById(R.id.btn_take));
        MediaRecorder recorder = ReflectionHelpers.getField(screen, "mediaRecorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
    }

    @Test
    public void withoutAFilePathItRefusesToRecord() {
        // There is no mCameraFilePath extra, so take must finish with RESULT_CANCELED without ever
        // creating a recorder.
        ARouter.getInstance().build("/App/ralvolor/camera/Record").navigation();
        CameraPreviewActivity screen = Robolectric.buildActivity(CameraPreviewActivity.class, awaitNextStarted())
                .setup().get();
        click(screen.findViewById(R.id.btn_take));

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // The field stays null, showing that no MediaRecorder was made.
        assertEquals(null, ReflectionHelpers.getField(screen, "mediaRecorder"));
    }
}
