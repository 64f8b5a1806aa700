/*
 * A certification form for a beauty business. The user enters a name, phone and address, picks a
 * region through the shared city picker, and supplies two images that are watermarked, shown and
 * uploaded straight away. Each picker result arrives in onActivityResult, which clears that slot's
 * URL and calls uploadImage; the upload callback then fills iconUrl or ylwsUrl, so commit can send
 * only URLs whose upload has finished. commit checks the fields, requires the first image and
 * passes the form to AuthPresenter, and a result tagged user/auth opens the success page.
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
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.common.CityPicker;
import com.ralvolor.cn.common.UploadHelper;
import com.ralvolor.cn.entity.PreviewEntity;
import com.ralvolor.cn.entity.PreviewImagesEntity;
import com.ralvolor.cn.entity.UserMessageEntity;
import com.ralvolor.cn.presenter.AuthPresenter;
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

@Route(path = "/App/ralvolor/certification/beauty")
public class CertificationBeautyActivity extends BaseCertificationActivity {
    /**
     * Each constant is both the picker's request code and the upload type, so one value decides
     * which view shows the image and which URL field the upload fills.
     */
    private final static int REQUEST_PHOTO = 2;
    private final static int REQUEST_YLWS = 1;

    @BindView(R.id.rl_reminder)
    RelativeLayout mRlReminder;
    @BindView(R.id.edt_medical_name)
    EditText mEdtMedicalName;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.tv_address_name)
    TextView mTvAddressName;
    @BindView(R.id.edt_address)
    EditText mEdtAddress;
    @BindView(R.id.fl_img)
    FrameLayout mFlImg;
    @BindView(R.id.img_photo)
    ImageView mImgPhoto;
    @BindView(R.id.fl_ylws)
    FrameLayout mFlYlws;
    @BindView(R.id.img_ylws)
    ImageView mImgYlws;
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;

    private CityPicker addressPicker;
    /**
     * Remote URL of the first image; it is null while its upload is pending or after it failed,
     * and commit refuses to submit without it.
     */
    private String iconUrl;
    // 营业卫生许可
    private String ylwsUrl;

    /**
     * Both flags are marked for ARouter injection and are read in initView to set the title;
     * isModify also adds a right-side action.
     */
    @Autowired
    public boolean isModify;
    @Autowired
    public boolean isUpdate;
    /**
     * 传过来的用户信息
     */
    @Autowired
    public UserMessageEntity userMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_beauty;
    }

    @Override
    protected void initData() {
        // The stored phone is shown first and is replaced below when user data was passed in.
        String phone = SpUtils.getInstance().getString("sp_key_user_phone");
        mEdtPhone.setText(phone);
        mEdtPhone.setSelection(phone.length());
        // With existing data, the region codes are restored as well, so commit can send them
        // without reopening the picker; the placeholder frames are hidden in favour of the loaded
        // images.
        if (ObjectUtils.isNotEmpty(userMessage)) {
            mEdtMedicalName.setText(userMessage.getName());
            mTvAddressName.setText(userMessage.getAddress());
            mEdtPhone.setText(userMessage.getPhone());
            mEdtAddress.setText(userMessage.getAddressInfo());
            mEdtMedicalName.setSelection(userMessage.getName().length());
            provinceCode = userMessage.getProvinceCode();
            provinceName = userMessage.getProvinceName();
            cityCode = userMessage.getCityCode();
            cityName = userMessage.getCityName();
            areaCode = userMessage.getAreaCode();
            areaName = userMessage.getAreaName();
            mImgPhoto.setVisibility(View.VISIBLE);
            mFlImg.setVisibility(View.GONE);
            // Keeping the saved URL lets the user resubmit without picking the image again.
            iconUrl = userMessage.getIcon();
            ImageLoader.loadCroppedImage(mImgPhoto, iconUrl);
            // The second image is optional, so its slot stays on the placeholder when no URL was
            // saved.
            if (StringUtils.isNotEmpty(userMessage.getPhoto())) {
                mImgYlws.setVisibility(View.VISIBLE);
                mFlYlws.setVisibility(View.GONE);
                ylwsUrl = userMessage.getPhoto();
                ImageLoader.loadCroppedImage(mImgYlws, userMessage.getPhoto());
            }
        }
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
        addressPicker = CityPicker.getInstance();
        // The right action leaves this form for the aptitude image page and finishes this one.
        if (isModify) {
            titleBar.setTitle("修改认证(生美机构)");
            titleBar.setTvRight(R.string.certification_other)
                    .setOnRightClickListener(v -> {
                        ARouter.getInstance().build("/App/ralvolor/aptitudes/image").navigation();
                        finish();
                    });
        }
        // This is checked after isModify, so when both flags are set this title is the one shown.
        if (isUpdate) {
            titleBar.setTitle("更新认证资料(生美机构)");
        }
    }

    @OnClick({R.id.fl_img, R.id.img_photo, R.id.fl_ylws, R.id.img_ylws, R.id.img_close,
            R.id.img_preview, R.id.img_yyzz, R.id.tv_address_name, R.id.tv_commit})
    public void onViewClicked(View view) {
        // The placeholder frame and the loaded image share a request code, so tapping an image
        // already chosen replaces it.
        switch (view.getId()) {
            case R.id.fl_img:
            case R.id.img_photo:
                openPicker(REQUEST_PHOTO);
                break;
            case R.id.fl_ylws:
            case R.id.img_ylws:
                openPicker(REQUEST_YLWS);
                break;
            case R.id.img_close:
                mRlReminder.setVisibility(View.GONE);
                break;
            case R.id.img_preview:
                // Both example cases send one example drawable with an empty PreviewImagesEntity
                // to the photo preview route; only the drawable differs.
                PreviewImagesEntity entity = new PreviewImagesEntity();
                ArrayList<PreviewEntity> mPhotoList = new ArrayList<>();
                PreviewEntity previewEntity = new PreviewEntity();
                previewEntity.setResId(R.drawable.example_born_beauty_hygienism_big);
                mPhotoList.add(previewEntity);
                Bundle bundle = new Bundle();
                bundle.putParcelable("mEntity", entity);
                bundle.putParcelableArrayList("mPhotoList", mPhotoList);
                ARouter.getInstance().build("/App/ralvolor/photo/preview").with(bundle).navigation();
                break;
            case R.id.img_yyzz:
                PreviewImagesEntity mEntity = new PreviewImagesEntity();
                ArrayList<PreviewEntity> mList = new ArrayList<>();
                PreviewEntity mPreviewEntity = new PreviewEntity();
                mPreviewEntity.setResId(R.drawable.example_born_beauty_license_big);
                mList.add(mPreviewEntity);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("mEntity", mEntity);
                mBundle.putParcelableArrayList("mPhotoList", mList);
                ARouter.getInstance().build("/App/ralvolor/photo/preview").with(mBundle).navigation();
                break;
            case R.id.tv_address_name:
                // The callback is this activity: BaseCertificationActivity.onSubmit stores the
                // chosen region and calls showAddress.
                addressPicker.show(this);
                addressPicker.setSelectionCallback(this);
                break;
            case R.id.tv_commit:
                commit();
                break;
            default:
                break;
        }
    }

    /**
     * Checks phone, name, region text and detailed address in that order, and stops at the first
     * empty one with a toast.
     */
    private void commit() {
        // 获取输入框内容
        String phone = mEdtPhone.getEditableText().toString();
        String parlorName = mEdtMedicalName.getEditableText().toString();
        String address = mTvAddressName.getText().toString();
        String detailAddress = mEdtAddress.getEditableText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("手机号码不能为空");
            return;
        }
        if (StringUtils.isEmpty(parlorName)) {
            ToastUtils.show("美容院名称不能为空");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            ToastUtils.show("地址不能为空");
            return;
        }
        if (StringUtils.isEmpty(detailAddress)) {
            ToastUtils.show("详细地址不能为空");
            return;
        }
        // Passes only when the first image slot is showing and its upload has set iconUrl. Right
        // after a pick, iconUrl stays null until the upload callback runs, so tapping commit too
        // early shows the upload toast instead of submitting.
        if (!(mImgPhoto.getVisibility() == View.GONE) && !StringUtils.isEmpty(iconUrl)) {
            AuthPresenter presenter = new AuthPresenter(this, this);
            HashMap<String, String> params = new HashMap<>();
            params.put("type", String.valueOf(6));
            params.put("name", parlorName);
            params.put("mobile", phone);
            // The region names and codes come from onSubmit or from userMessage in initData.
            params.put("cityName", cityName);
            params.put("address", detailAddress);
            params.put("cityCode", cityCode);
            params.put("areaCode", areaCode);
            params.put("areaName", areaName);
            // The first image's URL goes under pic_yyzz; the second is added under pic_mry_xcz
            // only after its upload has finished.
            params.put("pic_yyzz", iconUrl);
            params.put("provinceName", provinceName);
            params.put("provinceCode", provinceCode);
            if (StringUtils.isNotEmpty(ylwsUrl)) {
                params.put("pic_mry_xcz", ylwsUrl);
            }
            // Sends the form; the outcome comes back through onResult with its tag.
            presenter.onDataLoaded(params);
        } else {
            ToastUtils.show("请上传营业执照");
        }
    }

    // 打开图片选择器，结果按 requestCode 在 onActivityResult 中处理
    private void openPicker(int requestCode) {
        // Opens a gallery with camera, preview and free-form crop, with compression set by
        // compressEnabled from the base class; onActivityResult reads the first picked item back
        // through pathOf.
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
                .forResult(requestCode);
    }

    /**
     * Uploads the bytes and, on success, sets the URL field chosen by type from the returned key.
     * On a failed upload it only shows a toast, and on a JSON error it only logs, so the field
     * stays null. For the first image commit then keeps refusing, and the second image is left
     * out.
     */
    private void uploadImage(final int type, byte[] data) {
        UploadHelper.upload(data, (key, info, response) -> {
            if (info.isOK()) {
                try {
                    //七牛上传成功，将返回服务器上对应的地址的key
                    if (type == REQUEST_PHOTO) {
                        iconUrl = "http://media.example/" + response.getString("key");
                    } else if (type == REQUEST_YLWS) {
                        ylwsUrl = "http://media.example/" + response.getString("key");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showRes(R.string.upload_file_error);
            }
        });
    }

    @Override
    public void onResult(Object data, String tag) {
        // Only the user/auth tag is handled, by opening the success page; other tags are ignored.
        switch (tag) {
            case "user/auth":
                LogUtils.i("认证提交成功");
                ARouter.getInstance().build("/App/ralvolor/commit/success").navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatus(String tag, String result) {

    }

    @Override
    protected void showAddress(String address) {
        mTvAddressName.setText(address);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns without touching the form.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            Bitmap bitmap = null;
            switch (requestCode) {
                case REQUEST_PHOTO:
                    // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection also leaves the current image and URL as they are.
                    if (ObjectUtils.isEmpty(selectList)) {
                        return;
                    }
                    // Cleared before the upload starts, so a commit during the upload cannot send
                    // the previous image's URL.
                    iconUrl = null;
                    mImgPhoto.setVisibility(View.VISIBLE);
                    mFlImg.setVisibility(View.GONE);
                    // The same watermarked bitmap is shown and uploaded as PNG, so the preview
                    // matches what is stored.
                    bitmap = AppHelper.createWatermarkBitmap(pathOf(selectList.get(0)));
                    mImgPhoto.setImageBitmap(bitmap);
                    uploadImage(requestCode, BitmapUtils.toByteArray(bitmap, Bitmap.CompressFormat.PNG));
                    break;
                case REQUEST_YLWS:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (ObjectUtils.isEmpty(selectList)) {
                        return;
                    }
                    // Same flow as the first slot, applied to the optional image.
                    ylwsUrl = null;
                    mImgYlws.setVisibility(View.VISIBLE);
                    mFlYlws.setVisibility(View.GONE);
                    bitmap = AppHelper.createWatermarkBitmap(pathOf(selectList.get(0)));
                    mImgYlws.setImageBitmap(bitmap);
                    uploadImage(requestCode, BitmapUtils.toByteArray(bitmap, Bitmap.CompressFormat.PNG));
                    break;
                default:
                    break;
            }
        }
    }
}
