/*
 * Gives JS methods that open app screens and media pickers. Most methods build an ARouter path and
 * navigate, sometimes with extras read from the JSON. Some pass the held Activity and a
 * LoginRedirectCallback to navigation. The starLive, starPlayback, nearby and selectCamera methods
 * first request runtime permissions through RxPermissions and continue only when all are granted.
 * For media, selectImage opens PictureSelector, whose result returns to the Activity. album with
 * type 0 uses the Album library and hands the chosen paths to onSelectPathListener.
 * selectImageOrVideo shows a dialog that leads to either the camera flow or album.
 */
package com.ralvolor.cn.jsbridge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.ralvolor.cn.callback.TypeSelectListener;
import com.ralvolor.cn.common.LoginRedirectCallback;
import com.ralvolor.cn.entity.JsIdEntity;
import com.ralvolor.cn.entity.StudioInjectedEntity;
import com.ralvolor.cn.ui.dialog.SelectImageOrVideoDialog;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ObjectUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 提供给JS的方法
 */
public class ViewInjected extends BaseInjected {

    /**
     * Request code for PictureSelector; the hosting Activity's result handling must check for this
     * same value (0x10 = 16).
     */
    public static final int SELECT_IMAGE_CODE = 0x10;

    private WeakReference<Activity> weakReference;
    /**
     * Set through setOnSelectPathListener; while it is null, album selections are logged but not
     * delivered.
     */
    private OnSelectPathListener onSelectPathListener;

    public ViewInjected(Activity activity) {
        weakReference = new WeakReference<>(activity);
    }

    public void clinicLive(JSONObject json) {
        // Converts the JSON to StudioInjectedEntity through a fastjson round trip and passes it as
        // the Parcelable extra "mEntity".
        StudioInjectedEntity entity = JSON.parseObject(json.toJSONString(), StudioInjectedEntity.class);
        ARouter.getInstance()
                .build("/App/ralvolor/studio/start")
                .withParcelable("mEntity", entity)
                .navigation();
    }

    public void courseDetail(JSONObject json) {
        // getInteger returns an Integer, so a missing "id" throws a NullPointerException when it
        // is unboxed to int.
        int mId = json.getInteger("id");
        String playPath = json.getString("path");
        ARouter.getInstance()
                .build("/App/ralvolor/course/details")
                .withString("mId", String.valueOf(mId))
                .withString("playPath", playPath)
                .navigation();
    }


    public void login() {
        //登录
        ARouter.getInstance()
                .build("/App/ralvolor/login")
                .navigation();
    }

    public void register() {
        //注册
        ARouter.getInstance()
                .build("/App/ralvolor/register")
                .navigation();
    }

    public void forgetPassword() {
        //忘记密码
        ARouter.getInstance()
                .build("/App/ralvolor/retrieve")
                .navigation();
    }

    public void auth() {

        //认证
        ARouter.getInstance()
                .build("/App/ralvolor/aptitudes")
                .navigation(weakReference.get(), new LoginRedirectCallback());
    }

    public void authStatus(JSONObject data) {
        //认证
        switch (data.getIntValue("userType")) {
            case 2:
                ARouter.getInstance()
                        .build("/App/ralvolor/certification/medical/status")
                        .navigation();
                break;

            case 3:
                ARouter.getInstance()
                        .build("/App/ralvolor/certification/doctor/status")
                        .navigation();
                break;

            case 4:
                ARouter.getInstance()
                        .build("/App/ralvolor/certification/consultant/status")
                        .navigation();
                break;

            case 5:
                ARouter.getInstance()
                        .build("/App/ralvolor/certification/company/status")
                        .navigation();
                break;

            case 6:
                ARouter.getInstance()
                        .build("/App/ralvolor/certification/beauty/status")
                        .navigation();
                break;
        }
    }

    /**
     * 跳转课程列表
     */
    public void starCourse() {
        ARouter.getInstance()
                .build("/App/ralvolor/course")
                .navigation();
    }

    /**
     * 跳直播 - 观看直播
     */
    @SuppressLint("CheckResult")
    public void starLive(JSONObject data) {
        // RxPermissions emits a single Boolean that is true only if both permissions are granted;
        // on refusal nothing happens and the page gets no signal.
        new RxPermissions(weakReference.get())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(b -> {
                    if (b) {
                        // The JSON is mapped to JsIdEntity and its id travels as the "mId" extra.
                        JsIdEntity liveId = JSON.parseObject(data.toJSONString(), JsIdEntity.class);
                        LogUtils.i(liveId.toString());
                        ARouter.getInstance()
                                .build("/App/ralvolor/pay/live")
                                .withString("mId", liveId.getId())
                                .navigation(weakReference.get(), new LoginRedirectCallback());
                    }
                });
    }

    /**
     * 跳转到回放
     */
    @SuppressLint("CheckResult")
    public void starPlayback(JSONObject data) {
        new RxPermissions(weakReference.get())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(b -> {
                    if (b) {
                        JsIdEntity playbackId = JSON.parseObject(data.toJSONString(), JsIdEntity.class);
                        LogUtils.i(playbackId.toString());
                        // Same pattern as starLive, only the target path differs.
                        ARouter.getInstance()
                                .build("/App/ralvolor/play/back")
                                .withString("mId", playbackId.getId())
                                .navigation(weakReference.get(), new LoginRedirectCallback());
                    }
                });
    }

    /**
     * 附近
     */
    @SuppressLint("CheckResult")
    public void nearby() {
        // All four location and storage permissions must be granted before the nearby screen
        // opens.
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        new RxPermissions(weakReference.get())
                .request(permissions)
                .subscribe(b -> {
                    if (b) {
                        ARouter.getInstance()
                                .build("/App/ralvolor/nearby")
                                .navigation(weakReference.get(), new LoginRedirectCallback());
                    }
                });
    }

    /**
     * 我的课程
     */
    public void myCourse() {
        ARouter.getInstance()
                .build("/App/ralvolor/my/video")
                .navigation(weakReference.get(), new LoginRedirectCallback());
    }

    public void selectImage(JSONObject data) {
        // "maxCount" must be present, since the Integer is unboxed to int here.
        int count = data.getInteger("maxCount");
        // picker result arrives in the activity with SELECT_IMAGE_CODE
        PictureSelector
                .create(weakReference.get())
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(2)
                .maxSelectNum(count)
                .previewImage(true)
                .isCamera(true)
                .compress(false)
                .enableCrop(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .rotateEnabled(true)
                .forResult(SELECT_IMAGE_CODE);
    }

    @SuppressLint("CheckResult")
    public void selectCamera() {
        // Camera, audio and storage permissions are requested together; camera() runs only when
        // every one is granted.
        String[] permissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        new RxPermissions(weakReference.get())
                .request(permissions)
                .subscribe(b -> {
                    if (b) {
                        camera();
                    }
                });
    }

    /**
     * Only reached from selectCamera, after the permission check has passed.
     */
    private void camera() {

        ARouter.getInstance()
                .build("/App/ralvolor/camera/app")
                .navigation(weakReference.get(), new LoginRedirectCallback());

    }

    public void album(JSONObject data) {
        // Type 0 uses the Album library with multiple choice; any other type falls through to
        // selectImage with the same data, which then needs "maxCount".
        int type = data.getInteger("type");
        if (type == 0) {
            Album.album(weakReference.get())
                    .multipleChoice()
                    .columnCount(3)
                    .camera(false)
                    .selectCount(data.getInteger("maxCount"))
                    .onResult(result -> {
                        LogUtils.e(result.size());
                        // An empty selection or a missing listener ends the callback without
                        // notifying anyone.
                        if (ObjectUtils.isNotEmpty(result) && ObjectUtils.isNotEmpty(onSelectPathListener)) {
                            // The media type is read from the first file only and reported for the
                            // whole list; for example, picking a video and then an image gives the
                            // video's type for both paths.
                            int mFileType = result.get(0).getMediaType();
                            List<String> localVideoPathArray = new ArrayList<>();
                            for (AlbumFile albumFile : result) {
                                localVideoPathArray.add(albumFile.getPath());
                            }
                            onSelectPathListener.onSelectVideoPath(mFileType, localVideoPathArray);
                        }
                    })
                    .onCancel(LogUtils::e)
                    .start();
        } else {
            selectImage(data);
        }
    }

    /**
     * Receives the media type of the first chosen file and the paths of every chosen file, in
     * selection order.
     */
    public interface OnSelectPathListener {
        void onSelectVideoPath(int mFileType, List<String> list);
    }

    /**
     * Returns this so the setter can be chained right after construction.
     */
    public ViewInjected setOnSelectPathListener(OnSelectPathListener onSelectPathListener) {
        this.onSelectPathListener = onSelectPathListener;
        return this;
    }

    public void videoPlay(JSONObject data) {
        String videoPath = data.getString("videoPath");
        // getBooleanValue yields false when "haveDelete" is missing.
        boolean haveDelete = data.getBooleanValue("haveDelete");
        ARouter.getInstance()
                .build("/App/ralvolor/video/play")
                .withString("videoPath", videoPath)
                .withBoolean("haveDelete", haveDelete)
                .navigation(weakReference.get());
    }

    public void selectImageOrVideo(JSONObject data) {

        // The boxed type may be null and is passed as is to the dialog.
        Integer type = data.getInteger("type");
        new SelectImageOrVideoDialog(weakReference.get(), type)
                .setListener(clickType -> {
                    // TYPE_ONE starts the permission-gated camera flow; TYPE_TWO calls album with
                    // the same JSON, so its "type" also decides between the Album library and
                    // PictureSelector.
                    switch (clickType) {
                        case TypeSelectListener.TYPE_ONE:
                            selectCamera();
                            break;

                        case TypeSelectListener.TYPE_TWO:
                            album(data);
                            break;
                    }
                }).show();
    }

}
