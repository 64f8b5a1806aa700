/*
 * Runs the certification form for a medical-beauty institution: name, category, phone, region,
 * detailed address and a licence photo. initData prefills the phone from shared preferences and,
 * when an existing record was passed in, fills every field, the region codes and the photo URL.
 * Clicks open a category dialog, a city picker or the image picker. A picked image is watermarked,
 * shown and uploaded, and the upload callback stores its URL in picUrl. commit checks the fields
 * in order and then sends them through AuthPresenter. A "user/auth" result opens the success
 * screen.
 */
package com.ralvolor.cn.ui.activity.certification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralvolor.cn.R;
import com.ralvolor.cn.callback.StringResultListener;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.common.CityPicker;
import com.ralvolor.cn.common.UploadHelper;
import com.ralvolor.cn.entity.PreviewEntity;
import com.ralvolor.cn.entity.PreviewImagesEntity;
import com.ralvolor.cn.entity.UserMessageEntity;
import com.ralvolor.cn.presenter.AuthPresenter;
import com.ralvolor.cn.ui.dialog.ChooseNameDialog;
import com.ralvolor.cn.ui.widget.TitleBarLayout;
import com.ralvolor.cn.util.BitmapUtils;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.SpUtils;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * ARouter opens this screen by this path, and the Autowired injector fills the three public fields
 * from the intent.
 */
@Route(path = "/App/ralvolor/certification/medical")
public class CertificationMedicalActivity extends BaseCertificationActivity implements StringResultListener {
    @BindView(R.id.rl_reminder)
    RelativeLayout mRlReminder;
    @BindView(R.id.edt_medical_name)
    EditText mEdtMedicalName;
    @BindView(R.id.edt_address)
    EditText mEdtAddress;
    @BindView(R.id.tv_medical_class)
    TextView mTvMedicalClass;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.tv_address_name)
    TextView mTvAddressName;
    @BindView(R.id.fl_img)
    FrameLayout mFlImg;
    @BindView(R.id.img_photo)
    ImageView mImgPhoto;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    /**
     * Existing certification record used to prefill the form; null when the launcher passed no
     * "mEntity" extra.
     */
    @Autowired(name = "mEntity")
    public UserMessageEntity userMessage;
    /**
     * When true, initView switches the title and adds a right-hand action that leaves for another
     * certification route.
     */
    @Autowired(name = "isModify")
    public boolean isModify;
    @Autowired(name = "isUpdate")
    public boolean isUpdate;

    private ChooseNameDialog classDialog;
    private CityPicker addressPicker;
    /**
     * Request code shared by openPhotoPicker, onActivityResult and uploadPhoto; results with any
     * other code are ignored.
     */
    public static final int REQUEST_PHOTO = 1;

    /**
     * Remote URL of the licence photo. initData sets it from the prefilled record, a new pick
     * clears it and a successful upload sets it again. commit refuses to submit while it is empty.
     */
    private String picUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_medical;
    }

    @Override
    protected void initData() {

        // The dialog offers three fixed category names; choosing one calls back into
        // onResult(String), which writes it into mTvMedicalClass.
        classDialog = new ChooseNameDialog(this, new String[]{"医院", "门诊", "诊所"});
        classDialog.setListener(this);
        // The stored phone is shown first; when a record is present the block below overwrites it
        // with the record's phone.
        String phone = SpUtils.getInstance().getString("sp_key_user_phone");
        mEdtPhone.setText(phone);
        mEdtPhone.setSelection(phone.length());

        // Prefill path for editing an existing record. The region fields assigned below are
        // inherited from BaseCertificationActivity, and commit sends them unchanged unless the
        // city picker replaces them.
        if (ObjectUtils.isNotEmpty(userMessage)) {
            mEdtMedicalName.setText(userMessage.getName());
            mTvAddressName.setText(userMessage.getAddress());
            mEdtPhone.setText(userMessage.getPhone());
            mEdtAddress.setText(userMessage.getAddressInfo());
            mTvMedicalClass.setText(userMessage.getJob());
            mEdtMedicalName.setSelection(userMessage.getName().length());

            provinceCode = userMessage.getProvinceCode();
            provinceName = userMessage.getProvinceName();
            cityCode = userMessage.getCityCode();
            cityName = userMessage.getCityName();

            areaCode = userMessage.getAreaCode();
            areaName = userMessage.getAreaName();

            // Showing the photo and hiding the placeholder frame matters to commit, which rejects
            // submission while the photo view is GONE.
            mImgPhoto.setVisibility(View.VISIBLE);
            mFlImg.setVisibility(View.GONE);
            picUrl = userMessage.getIcon();

            ImageLoader.loadCroppedImage(mImgPhoto, picUrl);
        }
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
        addressPicker = CityPicker.getInstance();
        // Both flags can be set. The update title is applied second, so it replaces the modify
        // title, but the right-hand action added here stays.
        if (isModify) {
            titleBar.setTitle("修改认证(医美机构)");
            titleBar.setTvRight(R.string.certification_other).setOnRightClickListener(v -> {
                ARouter.getInstance().build("/App/ralvolor/aptitudes/image").navigation();
                finish();
            });
        }
        if (isUpdate) {
            titleBar.setTitle("更新认证资料(医美机构)");
        }
    }

    @Override
    public void onStatus(String key, String status) {

    }

    @Override
    public void onResult(Object result, String method) {

        // Only the "user/auth" method is handled; results for any other method name are ignored.
        switch (method) {
            case "user/auth":
                LogUtils.i("认证提交成功");
                ARouter.getInstance().build("/App/ralvolor/commit/success").navigation();
                break;
        }
    }

    @OnClick({R.id.img_close, R.id.img_preview, R.id.tv_medical_class, R.id.tv_address_name, R.id.fl_img, R.id.img_photo, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                mRlReminder.setVisibility(View.GONE);
                break;

            case R.id.tv_medical_class:
                classDialog.show();
                break;
            case R.id.tv_address_name:
                // The picker's choice comes back through this activity's showAddress override,
                // which writes the formatted region into mTvAddressName.
                addressPicker.show(this);
                addressPicker.setSelectionCallback(this);
                break;
            case R.id.fl_img:
            // Both the empty placeholder and the shown photo open the picker, so tapping the photo
            // replaces the current image.
            case R.id.img_photo:

                openPhotoPicker(REQUEST_PHOTO);
                break;
            case R.id.tv_commit:
                commit();
                break;
            case R.id.img_preview:
                // Opens the preview screen with a bundled sample licence image. The
                // PreviewImagesEntity is sent with its default state, and the list holds that
                // single drawable.
                PreviewImagesEntity mEntity = new PreviewImagesEntity();
                ArrayList<PreviewEntity> mPhotoList = new ArrayList<>();
                PreviewEntity entity = new PreviewEntity();
                entity.setResId(R.drawable.example_medical_beauty_licence_big);
                mPhotoList.add(entity);
                Bundle bundle = new Bundle();
                bundle.putParcelable("mEntity", mEntity);
                bundle.putParcelableArrayList("mPhotoList", mPhotoList);
                ARouter.getInstance().build("/App/ralvolor/photo/preview").with(bundle).navigation();
                break;
        }
    }

    // Opens the image picker; the picked image comes back in onActivityResult with the given request code
    private void openPhotoPicker(int code) {

        // The picker is set to single selection with a camera option, free-style cropping without
        // frame or grid, and rotation. Compression follows the inherited compressEnabled flag, and
        // the result arrives in onActivityResult under the given code.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .compress(compressEnabled)
                .enableCrop(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .rotateEnabled(true)
                .forResult(code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or another request code leaves the current photo and picUrl unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PHOTO) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (ObjectUtils.isEmpty(list)) {
                return;
            }
            mImgPhoto.setVisibility(View.VISIBLE);
            mFlImg.setVisibility(View.GONE);

            // The watermark is applied to the first picked item. That same watermarked bitmap is
            // both displayed and encoded as PNG for upload, so the server copy matches what the
            // user sees.
            Bitmap waterBitmap = AppHelper.createWatermarkBitmap(pathOf(list.get(0)));

            mImgPhoto.setImageBitmap(waterBitmap);
            // Cleared before uploading, so a submit made while the upload is still running cannot
            // send the previous image's URL.
            picUrl = null;
            uploadPhoto(requestCode, BitmapUtils.toByteArray(waterBitmap, Bitmap.CompressFormat.PNG));
        }
    }

    private void commit() {
        // The checks run in this order: phone, name, category, region, detailed address, then
        // photo. The first empty value shows its message and stops the submission.
        String phone = mEdtPhone.getEditableText().toString();
        String name = mEdtMedicalName.getEditableText().toString();
        String job = mTvMedicalClass.getText().toString();
        String address = mTvAddressName.getText().toString();
        String addressInfo = mEdtAddress.getEditableText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("手机号码不能为空");
            return;
        }
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showRes(R.string.name_empty);
            return;

        }
        if (StringUtils.isEmpty(job)) {
            ToastUtils.show("尚未选择机构类别");
            return;
        }        if (StringUtils.isEmpty(address)) {
            ToastUtils.show("地址不能为空");
            return;
        }
        if (StringUtils.isEmpty(addressInfo)) {
            ToastUtils.show("详细地址不能为空");
            return;
        }

        // picUrl is set only in the upload callback. Submitting before the latest upload succeeds
        // shows the upload prompt even though the photo is visible.
        if (mImgPhoto.getVisibility() == View.GONE || StringUtils.isEmpty(picUrl)) {
            ToastUtils.show("请上传医疗卫生执业许可证");
            return;
        }
        // The presenter reports back through this activity's onResult, where the "user/auth"
        // method name leads to the success screen.
        AuthPresenter presenter = new AuthPresenter(this, this);

        HashMap<String, String> map = new HashMap<>();
        // The request always carries type 2 together with the form values.
        map.put("type", String.valueOf(2));
        map.put("name", name);
        map.put("job", job);
        map.put("mobile", phone);
        // The region values come from the prefilled record or from the picker. If neither has run
        // they are null, which HashMap stores as null entries.
        map.put("cityName", cityName);
        map.put("address", addressInfo);
        map.put("cityCode", cityCode);
        map.put("areaCode", areaCode);
        map.put("areaName", areaName);
        map.put("pic_ylws", picUrl);
        map.put("provinceName", provinceName);
        map.put("provinceCode", provinceCode);

        presenter.onDataLoaded(map);
    }


    private void uploadPhoto(int requestCode, byte[] data) {
        // The callback builds picUrl from a fixed base URL plus the "key" field of the response.
        // If that field is missing, the JSONException is only printed and picUrl stays null, so
        // commit keeps asking for the licence.
        UploadHelper.upload(data, (key, info, response) -> {
            if (info.isOK()) {
                if (requestCode == REQUEST_PHOTO) {
                    try {
                        picUrl = "http://static.example/" + response.getString("key");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A failed upload leaves picUrl null after onActivityResult cleared it, so the
                // user must pick the image again before committing.
                ToastUtils.showRes(R.string.upload_file_error);
            }
        });

    }

    /**
     * Selection callback of the category dialog; the chosen name becomes the category that commit
     * sends as "job".
     */
    @Override
    public void onResult(String name) {
        LogUtils.log(name);
        mTvMedicalClass.setText(name);
    }

    /**
     * Called with the region text chosen in the city picker, which commit later checks for being
     * empty.
     */
    @Override
    protected void showAddress(String address) {
        mTvAddressName.setText(address);
    }
}
