/*
 * Records a video to the path in mCameraFilePath, using the legacy android.hardware.Camera API
 * with MediaRecorder, shown through a CameraPreview surface. It also offers tap-to-focus and
 * front/back switching. onResume opens a camera, the back one by default, and onPause releases it.
 * TakePhotoButton drives recording: OnRecordStartClick prepares and starts the recorder, and
 * OnFinish or onLoadFinish stop it and tear down both recorder and camera. Afterwards the back
 * button deletes the file and returns RESULT_CANCELED, while the finish button has the media
 * scanner index it and returns RESULT_OK. isFrontCamera is shared state, written as a side effect
 * of the two camera-id searches and read for the orientation hint and profile.
 */
package com.ralvolor.cn.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.R;
import com.ralvolor.cn.ui.widget.CameraPreview;
import com.ralvolor.cn.ui.widget.TakePhotoButton;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.ToastUtils;
import com.ralvolor.cn.util.FileUtils;
import com.ralvolor.cn.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 录像
 */
@Route(path = "/App/ralvolor/camera/Record")
public class CameraPreviewActivity extends AppCompatActivity implements TakePhotoButton.OnRecordListener {

    // Camera
    private MediaRecorder mediaRecorder;
    /**
     * Null until onResume opens a camera, and null again after releaseCamera. prepareRecorder
     * unlocks it for the recorder, and releaseRecorder locks it back.
     */
    private Camera mCamera;
    // Camera 控件
    private CameraPreview cameraPreview;
    /**
     * Hosts the preview surface and receives the touches used for focusing.
     */
    private LinearLayout previewContainer;

    // camera flags
    private boolean isFrontCamera = false;
    /**
     * True from the start tap until OnFinish. While it is set, chooseCamera ignores switch
     * requests.
     */
    private boolean isRecording = false;

    // view
    private ImageView changeCameraButton, finishButton, backButton;
    private TakePhotoButton takePhotoButton;

    /**
     * Output file for the recording, filled by ARouter injection. When it is null or empty,
     * prepareRecorder fails and the screen closes.
     */
    @Autowired
    public String mCameraFilePath;

    /**
     * Side of the square focus area in camera area units, which run from -1000 to 1000. 500
     * therefore covers a quarter of each axis.
     */
    private static final int FOCUS_SIZE = 500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_preview);
        // Injection has to run before any recording so that mCameraFilePath is set.
        ARouter.getInstance().inject(this);

        StatusBarUtils.setColor(this, Color.BLACK, 0);
        initView();
        // The preview is created here while mCamera is still null. onResume later attaches a
        // camera through refreshCamera.
        setupPreview();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Without any camera the screen cancels and closes at once, and return skips opening a
        // camera.
        if (!hasCameraFeature(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "没有发现摄像头", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            releaseCamera();
            releaseRecorder();
            finish();
            return;
        }
        // A camera is opened only on the first resume or after onPause released it.
        if (mCamera == null) {
            releaseCamera();
            // The old flag is saved because findFrontCameraId sets isFrontCamera to true whenever
            // it finds a front camera. Example: front camera at id 1 and back at id 0, with
            // wasFrontCamera false. The front search returns 1, then the back search returns 0 and
            // resets the flag to false. If the device has only a front camera, it stays selected.
            boolean wasFrontCamera = isFrontCamera;
            int cameraId = findFrontCameraId();
            if (cameraId < 0) {
                cameraId = findBackCameraId();
            } else if (!wasFrontCamera && findBackCameraId() >= 0) {
                cameraId = findBackCameraId();
            }
            mCamera = Camera.open(cameraId);
            cameraPreview.refreshCamera(mCamera);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on pause so other apps can use it. A recording in progress ends
        // first, as its stop tap would end it.
        if (mediaRecorder != null) {
            OnFinish(1);
        }
        // The camera is released even when nothing was recording.
        releaseCamera();
    }

    private void initView() {
        previewContainer = this.findViewById(R.id.camera_preview);
        changeCameraButton = this.findViewById(R.id.button_change_camera);
        finishButton = this.findViewById(R.id.img_finish);
        backButton = this.findViewById(R.id.img_back);
        changeCameraButton.setOnClickListener(this::chooseCamera);

        takePhotoButton = this.findViewById(R.id.btn_take);
        takePhotoButton.setOnRecordListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupPreview() {
        cameraPreview = new CameraPreview(this, mCamera);
        previewContainer.addView(cameraPreview);
        // Only ACTION_DOWN triggers focusing. Focus errors are logged instead of thrown, and
        // returning true consumes every touch on the container.
        previewContainer.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                try {
                    focusOnTouch(event);
                } catch (Exception e) {
                    LogUtils.info("自动对焦失败：" + e.toString());
                }
            }
            return true;
        });
    }

    /**
     * Registered as the recorder's error listener. It stops and resets the recorder and shows a
     * toast, and any exception from stop is caught and printed.
     */
    public void onError(MediaRecorder mr, int what, int extra) {
        try {
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.reset();
                ToastUtils.showShort("录制出错了～");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void chooseCamera(View view) {
        if (isRecording) { // 正在录制时不处理
            return;
        }
        // With zero or one camera there is nothing to toggle, so the current camera is kept.
        if (Camera.getNumberOfCameras() <= 1) {
            ToastUtils.showShort("只有一个摄像头不允许切换");
            return;
        }
        // The current camera must be released before another is opened, because Camera.open on a
        // camera that is in use throws.
        releaseCamera();
        // The find call also flips isFrontCamera to match the camera it returns.
        if (isFrontCamera) { // Toggle Camera 开启相反类型的摄像头
            int backId = findBackCameraId();
            if (backId >= 0) {
                mCamera = Camera.open(backId);
                cameraPreview.refreshCamera(mCamera);
            }
        } else {
            int frontId = findFrontCameraId();
            if (frontId >= 0) {
                mCamera = Camera.open(frontId);
                cameraPreview.refreshCamera(mCamera);
            }
        }
    }

    private boolean hasCameraFeature(Context context) { // 检查设备是否有摄像头
        // Either camera feature flag counts. An exception from the package manager yields false,
        // which makes onResume close the screen.
        try {
            PackageManager pm = context.getPackageManager();
            return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                    || pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    private void startRecording() {
        // A failed prepare cancels and closes the screen, releasing both camera and recorder.
        if (!prepareRecorder()) { // 初始化 recorder about setup
            ToastUtils.showShort("录像初始化失败");
            setResult(RESULT_CANCELED);
            releaseCamera();
            releaseRecorder();
            finish();
            return;
        }
        // The screen is locked to its current orientation while recording. onRecordFinished
        // restores sensor orientation. If start throws, the screen is cancelled and closed.
        runOnUiThread(() -> {
            try {
                mediaRecorder.start(); // 录制开始
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 锁定当前竖屏
                } else {
                    setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 锁定当前横屏
                }
            } catch (Exception e) {
                setResult(RESULT_CANCELED);
                releaseCamera();
                releaseRecorder();
                finish();
            }
        });
    }

    /**
     * @param orientation 锁住屏幕
     */
    private void setScreenOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    private void releaseRecorder() { // 释放 MediaRecorder
        if (mediaRecorder != null) {
            // The field is nulled after release, so onPause and onRecordFinished see that no
            // recording is active.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            if (ObjectUtils.isNotNull(mCamera)) {
                // Locks the camera back for this app, undoing the unlock done in prepareRecorder.
                mCamera.lock();
            }
        }
    }

    private boolean prepareRecorder() { // 初始化录制 参数等
        // Nothing has been created yet, so a missing path needs no cleanup.
        if (TextUtils.isEmpty(mCameraFilePath)) {
            LogUtils.debug("没设置视频保存路径");
            setResult(RESULT_CANCELED);
            return false;
        }
        mediaRecorder = new MediaRecorder();
        // The camera must be unlocked before setCamera so that MediaRecorder can use it.
        mCamera.unlock();
        mediaRecorder.setCamera(mCamera);
        mediaRecorder.setOnErrorListener(this::onError);


        // Orientation Hint 设置摄像头方向,竖屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isFrontCamera) {
                mediaRecorder.setOrientationHint(270); // 竖屏并前置 hint 270
            } else {
                mediaRecorder.setOrientationHint(90); // 竖屏并后置 hint 90
            }
        }

        // Audio Source 设置音频格式
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // Video Source
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // Format
        // 设置输出格式
        // 设置音频编码方式
        // 设置视频编码方式
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);


        mediaRecorder.setMaxDuration(TakePhotoButton.MAX_DURATION); // 设置最大录制时间 单位:毫秒
        // 20 * 1024 * 1024 = 20 971 520 bytes.
        mediaRecorder.setMaxFileSize(20 * 1024 * 1024); // 设置最大录制的大小 单位，字节
        // 预设 Profile 设置音视频参数
        // The profile is that of the camera in use, which may be the only (front) one.
        int profileCameraId = isFrontCamera ? findFrontCameraId() : findBackCameraId();
        CamcorderProfile profile = CamcorderProfile.hasProfile(profileCameraId, CamcorderProfile.QUALITY_1080P)
                ? CamcorderProfile.get(profileCameraId, CamcorderProfile.QUALITY_1080P)
                : CamcorderProfile.get(profileCameraId, CamcorderProfile.QUALITY_HIGH);

        mediaRecorder.setAudioEncodingBitRate(44100);
        // The 1080p profile (or the high profile without 1080p) only chooses the bitrate and frame
        // rate. Above 2 097 152 bit/s the rate is capped there, otherwise 1 048 576 is used. The
        // size stays 1280×720 either way.
        if (profile.videoBitRate > 2 * 1024 * 1024) { // 指定高清码率
            mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
        } else {
            mediaRecorder.setVideoEncodingBitRate(1024 * 1024);
        }
        // 指定高清帧率
        mediaRecorder.setVideoFrameRate(profile.videoFrameRate);
        mediaRecorder.setVideoSize(1280, 720); // 指定高清分辨率

        mediaRecorder.setOutputFile(mCameraFilePath); // 设置视频录制的输出路径

        try {
            // If prepare fails, the recorder is released, the camera is locked back, and false
            // makes startRecording close the screen.
            mediaRecorder.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            return false;
        }
        return true;
    }

    // 释放摄像头
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    private void focusOnTouch(MotionEvent event) {
        // With no open camera a tap does nothing.
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            // A focus area is set only when the camera reports focus areas; otherwise it
            // focuses on its own default region. The area weight is 800 of the allowed 1..1000.
            if (parameters.getMaxNumFocusAreas() > 0) { // 支持对焦区域时按触摸点对焦
                Rect rect = calculateFocusRect(event.getX(), event.getY()); // 限制范围 -1000-1000
                // Auto focus mode is set together with the area so that the autoFocus call below
                // uses that area.
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                meteringAreas.add(new Camera.Area(rect, 800));
                parameters.setFocusAreas(meteringAreas);
                mCamera.setParameters(parameters);
                mCamera.autoFocus(this::onAutoFocus);
            } else {
                mCamera.autoFocus(this::onAutoFocus);
            }
        }
    }

    /**
     * 根据触摸点和预览view的尺寸，得到在对应的相机坐标系下的对焦区域
     *
     * @param centerX 触摸点X坐标
     * @param centerY 触摸点Y坐标
     * @return Rect
     */
    private Rect calculateFocusRect(float centerX, float centerY) {

        // Maps a view point to the camera's -1000..1000 range, then clamps it to a left/top edge.
        // Example with a preview width of 1080: x = 540 gives 0, and the clamp gives -250, so the
        // square spans -250..250. x = 1080 gives 1000, and the clamp gives 500, so the square
        // spans 500..1000.
        int left = clampFocusCoordinate((int) (centerX / cameraPreview.getWidth() * 2000 - 1000), FOCUS_SIZE);
        int top = clampFocusCoordinate((int) (centerY / cameraPreview.getHeight() * 2000 - 1000), FOCUS_SIZE);

        return new Rect(left, top, left + FOCUS_SIZE, top + FOCUS_SIZE);
    }

    /**
     * Returns the left or top edge of a square centred on the coordinate. When half the square
     * would pass the ±1000 bound, a fixed edge is returned instead. Example: 900 + 250 = 1150
     * exceeds 1000, so the result is 1000 - 500 = 500.
     */
    private int clampFocusCoordinate(int coordinate, int focusSize) {
        int absCoordinate = Math.abs(coordinate);
        int boundCoordinate = absCoordinate + focusSize / 2;
        if (boundCoordinate > 1000) {
            if (coordinate > 0) {
                return 1000 - focusSize;
            } else {
                return -1000 + focusSize / 2;
            }
        } else {
            return coordinate - focusSize / 2;
        }
    }

    /**
     * Only logs the focus outcome; preview and recording are not affected.
     */
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            LogUtils.info("success!");
        } else {
            LogUtils.info("fail!");
        }
    }

    @Override
    public void OnRecordStartClick() {
        // The flag is set before the recorder starts, so switching is blocked even while it is
        // still preparing.
        isRecording = true;
        startRecording();
    }

    @Override
    public void OnFinish(int result) {
        isRecording = false;
        // Only result 1 stops and finalizes the recording; any other value just clears the flag.
        // onPause passes 1.
        if (result == 1) {
            onRecordFinished();
        }
    }

    @Override
    public void onLoadFinish() {
        onRecordFinished();
    }

    private void onRecordFinished() {
        // Swaps the record button for the keep and discard buttons.
        backButton.setVisibility(View.VISIBLE);
        finishButton.setVisibility(View.VISIBLE);
        takePhotoButton.setVisibility(View.INVISIBLE);

        // stop runs only when a recorder exists, for example not after a failed prepare.
        if (ObjectUtils.isNotNull(mediaRecorder)) {
            mediaRecorder.stop();
        }
        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR); // 解锁
        // The recorder is released first because releaseRecorder locks the camera back. Only then
        // is the camera itself released.
        releaseRecorder(); // release the MediaRecorder object
        releaseCamera();

        backButton.setOnClickListener(v -> {
            // Discarding deletes the file and cancels. The result is the same whether or not the
            // delete succeeded.
            if (FileUtils.deleteFile(mCameraFilePath)) {
                LogUtils.debug("删除成功");
            } else {
                LogUtils.debug("删除失败");
            }
            setResult(RESULT_CANCELED);
            finish();
        });
        finishButton.setOnClickListener(v -> {
            scanMediaFile(mCameraFilePath);
            finish();
        });
    }

    private int findFrontCameraId() {
        // Returns the first front-facing index, or -1 if there is none. isFrontCamera changes only
        // when a match is found.
        int cameraId = -1;
        // Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                isFrontCamera = true;
                break;
            }
        }
        return cameraId;
    }

    private int findBackCameraId() {
        // Returns the first back-facing index, or -1 if there is none. A match sets isFrontCamera
        // to false.
        int cameraId = -1;
        // Search for the back facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                isFrontCamera = false;
                break;
            }
        }

        return cameraId;
    }

    public void scanMediaFile(String path) {
        // Wraps the path in a file URI and broadcasts it so the media scanner indexes the new
        // video. It then returns RESULT_OK and finishes.
        Uri data = Uri.parse("file:///" + path);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
        LogUtils.debug("扫描完成");
        setResult(RESULT_OK);
        CameraPreviewActivity.this.finish();
    }
}
