/*
 * Collects a doctor's certification and submits it through AuthPresenter: phone, name, job level,
 * region, detailed address, and two image grids for the practice licence and the title
 * certificate. initView sets the title from the routed flags, and initData builds the job dialog
 * and both grids, then prefills them from a saved entity if one was passed. Picking images runs
 * openPicker, then onActivityResult, then addImages, then uploadImage; each upload callback stores
 * the returned URL on its entry and marks it loaded, and commit later joins those URLs. Each image
 * list keeps an "add" placeholder as its last item, and the click, picker-count, upload-loop and
 * counter arithmetic all subtract it. The job dialog, the city picker and the presenter report
 * back to this activity through onResult and showAddress.
 */
package com.ralvolor.cn.ui.activity.certification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import com.ralvolor.cn.common.CityPicker;
import com.ralvolor.cn.common.UploadHelper;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.entity.CertificationEntity;
import com.ralvolor.cn.entity.PreviewEntity;
import com.ralvolor.cn.entity.PreviewImagesEntity;
import com.ralvolor.cn.entity.UserMessageEntity;
import com.ralvolor.cn.presenter.AuthPresenter;
import com.ralvolor.cn.ui.adapter.ImageAdapter;
import com.ralvolor.cn.ui.dialog.ChooseNameDialog;
import com.ralvolor.cn.ui.widget.TitleBarLayout;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.SpUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ToastUtils;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.BitmapUtils;
import com.ralvolor.cn.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 医美医生认证
 */
@Route(path = "/App/ralvolor/certification/doctor")
public class CertificationDoctorActivity extends BaseCertificationActivity implements StringResultListener {

    /**
     * Injected from Intent extras by the router; isModify adds the "other certification" button
     * and isUpdate changes the title.
     */
    @Autowired
    public boolean isModify, isUpdate;
    /**
     * A previously saved certification; when it is non-empty, initData prefills every field and
     * both image grids from it.
     */
    @Autowired
    public UserMessageEntity mEntity;

    @BindView(R.id.tv_medical_class)
    TextView mTvMedicalClass;
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.rv_yszc)
    RecyclerView rvYszc;
    @BindView(R.id.rv_yszy)
    RecyclerView rvYszy;
    @BindView(R.id.tv_yszc)
    TextView tvYszc;

    @BindView(R.id.edt_medical_name)
    EditText mEdtMedicalName;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_address)
    EditText mEdtAddress;
    @BindView(R.id.rl_reminder)
    RelativeLayout mRlReminder;
    @BindView(R.id.tv_address_name)
    TextView mTvAddressName;
    @BindView(R.id.tv_yszy_size)
    TextView tvYszySize;
    @BindView(R.id.tv_yszc_size)
    TextView tvYscySize;

    /**
     * Each request code is passed to the picker's forResult and is also used by addImages,
     * uploadImage and updateCountText to choose which list to work on.
     */
    private static final int REQUEST_CODE_TITLE_CERT = 1;    // 请求码—照片-职称证
    private static final int REQUEST_CODE_PRACTICE_LICENSE = 2;    // 请求码—照片-执业证
    private ChooseNameDialog jobDialog;
    /**
     * Practice licence entries. Insertions go in before the trailing placeholder, so the real
     * images occupy indices 0 to size-2.
     */
    private List<CertificationEntity> mList;
    /**
     * Title certificate entries, laid out the same way as mList, with the placeholder last.
     */
    private List<CertificationEntity> titleCertList;
    private ImageAdapter practiceAdapter;
    private ImageAdapter titleAdapter;
    /**
     * Set from the job, by the prefill of a saved certification and by onResult: false only for
     * "执业医师", so commit demands the title certificate for every other level.
     */
    private boolean titleCertRequired;            //职称证是否必填
    /**
     * Shared city picker instance; this activity is registered as its selection callback each time
     * it is opened.
     */
    private CityPicker addressManager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_doctor;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
        addressManager = CityPicker.getInstance();
        // In modify mode the right title button leaves this form for the other-certification route
        // and finishes this screen.
        if (isModify) {
            titleBar.setTitle("修改认证(医美医生)");
            titleBar.setTvRight(R.string.certification_other)
                    .setOnRightClickListener(v -> {
                        ARouter
                                .getInstance()
                                .build("/App/ralvolor/aptitudes/image")
                                .navigation();
                        finish();
                    });
        }
        // This check runs after the modify check, so if both flags are set the update title is the
        // one shown.
        if (isUpdate) {
            titleBar.setTitle("更新认证资料(医美医生)");
        }
    }


    /**
     * 初始化界面数据
     */
    @Override
    protected void initData() {
        // 弹框
        jobDialog = new ChooseNameDialog(this, new String[]{"执业医师", "主治医师", "副主任医师", "主任医师"});
        // The dialog reports the chosen level through onResult(String), which sets the label and
        // titleCertRequired.
        jobDialog.setListener(this);

        // The stored phone is only a default; a prefilled entity overwrites it a few lines later.
        String phone = SpUtils.getInstance().getString("sp_key_user_phone");
        // 输入框
        mEdtPhone.setText(phone);
        mEdtPhone.setSelection(phone.length());
        // 执业证
        mList = new ArrayList<>();
        // 职称证
        titleCertList = new ArrayList<>();
        // Each list starts with only the "add" placeholder, which has a drawable and no URL, so
        // the counters start at 0.
        mList.add(new CertificationEntity().setResId(R.drawable.authentication_delete_add));
        titleCertList.add(new CertificationEntity().setResId(R.drawable.authentication_delete_add));
        // 执业证
        practiceAdapter = new ImageAdapter(mContext, mList);
        // Three-column grid with vertical scrolling turned off, so the grid never scrolls on its
        // own.
        rvYszy.setLayoutManager(new GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvYszy.setAdapter(practiceAdapter);
        try {
            practiceAdapter.setOnItemClickListener((view, holder, position) -> {
                // The last position is the placeholder, which opens the picker for the remaining
                // capacity. For example, with two images plus the placeholder, size is 3, so up to
                // MAX_PHOTO_COUNT - 2 more can be picked.
                if (position == mList.size() - 1) {
                    openPicker(ImageAdapter.MAX_PHOTO_COUNT - mList.size() + 1, REQUEST_CODE_PRACTICE_LICENSE);
                } else {
                    // Only entries that already have a URL (saved or finished uploading) open a
                    // preview; a freshly picked image whose upload hasn't returned does nothing.
                    String path = mList.get(position).getUrl();
                    if (StringUtils.isNotEmpty(path)){
                        PreviewImagesEntity entity = new PreviewImagesEntity();
                        List<PreviewEntity> photoList = new ArrayList<>();
                        entity.setImages(path);
                        PreviewEntity previewEntity = new PreviewEntity();
                        previewEntity.setPath(path);
                        photoList.add(previewEntity);
                        Bundle mBundle = new Bundle();
                        mBundle.putParcelable("mEntity", entity);
                        mBundle.putParcelableArrayList("mPhotoList", (ArrayList<? extends Parcelable>) photoList);
                        // 跳转
                        ARouter
                                .getInstance()
                                .build("/App/ralvolor/photo/preview")
                                .with(mBundle)
                                .navigation();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removes the tapped entry, then refreshes the grid and the "n/6" counter so they match
        // the list again.
        practiceAdapter.setOnDeleteListener((position, baseEntity) -> {
            try {
                mList.remove(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            practiceAdapter.notifyDataSetChanged();
            updateCountText(REQUEST_CODE_PRACTICE_LICENSE);

        });

        // 职称证
        titleAdapter = new ImageAdapter(mContext, titleCertList);
        rvYszc.setLayoutManager(new GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvYszc.setAdapter(titleAdapter);
        try {
            // Same flow as the practice licence grid, but on titleCertList and with the title
            // certificate request code.
            titleAdapter.setOnItemClickListener((view, holder, position) -> {
                if (position == titleCertList.size() - 1) {
                    openPicker(ImageAdapter.MAX_PHOTO_COUNT - titleCertList.size() + 1, REQUEST_CODE_TITLE_CERT);
                } else {
                    String path = titleCertList.get(position).getUrl();
                    if (StringUtils.isNotEmpty(path)){
                        PreviewImagesEntity entity = new PreviewImagesEntity();
                        List<PreviewEntity> photoList = new ArrayList<>();
                        PreviewEntity previewEntity = new PreviewEntity();
                        previewEntity.setPath(path);
                        photoList.add(previewEntity);
                        Bundle mBundle = new Bundle();
                        mBundle.putParcelable("mEntity", entity);
                        mBundle.putParcelableArrayList("mPhotoList", (ArrayList<? extends Parcelable>) photoList);
                        // 跳转
                        ARouter
                                .getInstance()
                                .build("/App/ralvolor/photo/preview")
                                .with(mBundle)
                                .navigation();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The delete listener keeps titleCertList, its grid and its counter in step.
        titleAdapter.setOnDeleteListener((position, baseEntity) -> {
            try {
                titleCertList.remove(position);
            } catch (Exception e) {
                e.printStackTrace();
            }

            titleAdapter.notifyDataSetChanged();
            updateCountText(REQUEST_CODE_TITLE_CERT);
        });

        // Prefill path: copies the text fields, the region codes and both URL lists from the saved
        // entity.
        if (ObjectUtils.isNotEmpty(mEntity)) {
            mEdtMedicalName.setText(mEntity.getName());
            mTvAddressName.setText(mEntity.getAddress());
            mEdtPhone.setText(mEntity.getPhone());
            mEdtAddress.setText(mEntity.getAddressInfo());
            mTvMedicalClass.setText(mEntity.getJob());
            // A saved job of "执业医师" makes the title certificate optional; any other level,
            // including an empty one, makes it required.
            titleCertRequired = !"执业医师".equals(mEntity.getJob());
            mEdtMedicalName.setSelection(mEntity.getName().length());
            // These inherited region fields are the ones commit sends, so without the prefill they
            // would stay unset until a new region is chosen.
            provinceCode = mEntity.getProvinceCode();
            provinceName = mEntity.getProvinceName();
            cityCode = mEntity.getCityCode();
            cityName = mEntity.getCityName();
            areaCode = mEntity.getAreaCode();
            areaName = mEntity.getAreaName();
            List<String> icons = AppHelper.splitToList(mEntity.getIcon());
            List<CertificationEntity> iconEntities = new ArrayList<>();
            // Saved entries are marked loaded so that uploadImage skips them when a later pick
            // triggers the upload loop.
            for (String url : icons) {
                CertificationEntity saved = new CertificationEntity().setUrl(url);
                saved.setLoad(true);
                iconEntities.add(saved);
            }
            // Saved images carry a URL and count as uploaded; they have no bitmap.
            mList.addAll(mList.size() - 1, iconEntities);
            practiceAdapter.notifyDataSetChanged();
            List<String> photos = AppHelper.splitToList(mEntity.getPhoto());
            List<CertificationEntity> photoEntities = new ArrayList<>();
            for (String url : photos) {
                CertificationEntity saved = new CertificationEntity().setUrl(url);
                saved.setLoad(true);
                photoEntities.add(saved);
            }
            // Inserting at size-1 keeps the placeholder last, which the click and counter logic
            // depend on.
            titleCertList.addAll(titleCertList.size() - 1, photoEntities);
            titleAdapter.notifyDataSetChanged();
            updateCountText(REQUEST_CODE_PRACTICE_LICENSE);
            updateCountText(REQUEST_CODE_TITLE_CERT);
        }
    }


    /**
     * Dispatches the commit, the reminder close, the job and region pickers, and the three
     * sample-image previews.
     */
    @OnClick({R.id.img_close, R.id.tv_commit, R.id.tv_medical_class, R.id.tv_address_name, R.id.img_yszy, R.id.img_yszy2, R.id.img_preview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                commit();
                break;
            case R.id.img_close:            // 关闭提示框
                mRlReminder.setVisibility(View.GONE);
                break;
            case R.id.tv_medical_class:
                jobDialog.show();
                break;
            case R.id.tv_address_name:
                // The callback is set again on every open because the picker is a shared instance;
                // the chosen text comes back through showAddress.
                addressManager.show(mActivity);
                addressManager.setSelectionCallback(this);
                break;
            // Shows the bundled sample of the back of a practice licence in the photo preview
            // screen.
            case R.id.img_yszy2:
                PreviewImagesEntity entity2 = new PreviewImagesEntity();
                List<PreviewEntity> list2 = new ArrayList<>();
                PreviewEntity previewEntity2 = new PreviewEntity();
                previewEntity2.setResId(R.drawable.example_doctor_certificate_of_practice_back_big);
                list2.add(previewEntity2);
                Bundle mBundle2 = new Bundle();
                mBundle2.putParcelable("mEntity", entity2);
                mBundle2.putParcelableArrayList("mPhotoList", (ArrayList<? extends Parcelable>) list2);
                // 跳转
                ARouter
                        .getInstance()
                        .build("/App/ralvolor/photo/preview")
                        .with(mBundle2)
                        .navigation();
                break;
            // Shows the bundled sample of the front of a practice licence.
            case R.id.img_yszy:

                PreviewImagesEntity entity1 = new PreviewImagesEntity();
                List<PreviewEntity> list1 = new ArrayList<>();
                PreviewEntity previewEntity1 = new PreviewEntity();
                previewEntity1.setResId(R.drawable.example_doctor_certificate_of_practice_big);
                list1.add(previewEntity1);
                Bundle mBundle1 = new Bundle();
                mBundle1.putParcelable("mEntity", entity1);
                mBundle1.putParcelableArrayList("mPhotoList", (ArrayList<? extends Parcelable>) list1);
                // 跳转
                ARouter
                        .getInstance()
                        .build("/App/ralvolor/photo/preview")
                        .with(mBundle1)
                        .navigation();
                break;
            // Shows the bundled sample title certificate.
            case R.id.img_preview:
                PreviewImagesEntity entity = new PreviewImagesEntity();
                List<PreviewEntity> list = new ArrayList<>();
                PreviewEntity previewEntity = new PreviewEntity();
                previewEntity.setResId(R.drawable.example_doctor_title_certificate_big);
                list.add(previewEntity);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("mEntity", entity);
                mBundle.putParcelableArrayList("mPhotoList", (ArrayList<? extends Parcelable>) list);
                // 跳转
                ARouter
                        .getInstance()
                        .build("/App/ralvolor/photo/preview")
                        .with(mBundle)
                        .navigation();
                break;
        }

    }

    /**
     * Validates the form in a fixed order; the first empty field shows its toast and stops. Only
     * when every check passes does it send the request.
     */
    private void commit() {
        String phone = mEdtPhone.getEditableText().toString();
        String name = mEdtMedicalName.getEditableText().toString();
        String job = mTvMedicalClass.getText().toString();
        String address = mTvAddressName.getText().toString();
        String addressInfo = mEdtAddress.getEditableText().toString();
        // Both URL strings are built from the entries' stored URLs, so images whose upload has not
        // finished contribute nothing here.
        String yszy = AppHelper.joinCertificateUrls(mList);
        String yszc = AppHelper.joinCertificateUrls(titleCertList);
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("手机号码不能为空");
        } else if (StringUtils.isEmpty(name)) {
            ToastUtils.show("医生名称不能为空");
        } else if (StringUtils.isEmpty(job)) {
            ToastUtils.show("尚未选择机构类别");
        } else if (StringUtils.isEmpty(address)) {
            ToastUtils.show("地址不能为空");
        } else if (StringUtils.isEmpty(addressInfo)) {
            ToastUtils.show("详细地址不能为空");
        } else if (StringUtils.isEmpty(yszy)) {
            ToastUtils.show("请上传执业证");
        } else if (titleCertRequired && StringUtils.isEmpty(yszc)) {
            ToastUtils.show("请上传职称证");
        } else {
            AuthPresenter presenter = new AuthPresenter(this, this);
            HashMap<String, String> params = new HashMap<>();
            // The type value 3 is sent with this doctor form.
            params.put("type", String.valueOf(3));
            params.put("name", name);
            params.put("job", job);
            params.put("mobile", phone);
            // The "address" parameter is the detailed address text; the picked region is sent only
            // as the separate name and code fields.
            params.put("address", addressInfo);
            params.put("cityName", cityName);
            params.put("cityCode", cityCode);
            params.put("areaCode", areaCode);
            params.put("areaName", areaName);
            params.put("provinceName", provinceName);
            params.put("provinceCode", provinceCode);
            params.put("pic_yszy", yszy);
            params.put("pic_yszc", yszc);
            // On success the presenter calls onResult(Object, String) with the request path, which
            // opens the success page.
            presenter.onDataLoaded(params);
        }

    }


    /**
     * 打开图片选择，结果按请求码回调 onActivityResult
     */
    private void openPicker(int maxSelectNum, int requestCode) {
        // Opens the gallery with camera, preview and free-style crop enabled, capped at
        // maxSelectNum images. compressEnabled is inherited, and the result comes back to
        // onActivityResult under the given code.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(2)
                .maxSelectNum(maxSelectNum)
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
     * 上传图片并添加
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the lists stay unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TITLE_CERT:                // 选择—照片-职称证
                    List<LocalMedia> selectCertList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection returns before anything is added.
                    if (ObjectUtils.isEmpty(selectCertList)) return;
                    List<CertificationEntity> titleCerts = new ArrayList<>();
                    for (LocalMedia localMedia : selectCertList) {
                        CertificationEntity entity = new CertificationEntity();
                        // Each picked file is turned into a watermarked bitmap; it has no URL
                        // until its upload succeeds.
                        Bitmap bitmap1 = AppHelper.createWatermarkBitmap(pathOf(localMedia));
                        // 记录当前图片添加的图片
                        entity.setBitmap(bitmap1);
                        titleCerts.add(entity);
                    }
                    addImages(requestCode, titleCerts);
                    break;
                case REQUEST_CODE_PRACTICE_LICENSE: // 确认—相片-执业证
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                    if (ObjectUtils.isEmpty(mediaList)) return;
                    List<CertificationEntity> certificationEntityList = new ArrayList<>();
                    for (LocalMedia localMedia : mediaList) {
                        CertificationEntity entity = new CertificationEntity();
                        Bitmap bitmap = AppHelper.createWatermarkBitmap(pathOf(localMedia));
                        // 记录当前图片添加的图片
                        entity.setBitmap(bitmap);
                        certificationEntityList.add(entity);
                    }
                    addImages(requestCode, certificationEntityList);
                    break;
            }
        }
    }

    /**
     * 添加图片
     *
     * @param requestCode 请求码
     * @param list        添加图片集合
     */
    private void addImages(int requestCode, List<CertificationEntity> list) {
        // 7-1>=6 状态
        int i = 0;
        if (requestCode == REQUEST_CODE_TITLE_CERT) {    // 图片-职称证
            // A list already holding MAX_PHOTO_COUNT images plus the placeholder accepts nothing
            // more.
            if (titleCertList.size() >= ImageAdapter.MAX_PHOTO_COUNT + 1) return;
            // 列表添加item
            titleCertList.addAll(titleCertList.size() - 1, list);
            // Walks every real entry rather than only the new ones; uploadImage skips entries
            // already marked loaded, so only pending images are sent.
            for (i = 0; i < titleCertList.size() - 1; i++) {
                byte[] bytes = BitmapUtils.toByteArray(titleCertList.get(i).getBitmap(), Bitmap.CompressFormat.PNG);
                uploadImage(requestCode, i, bytes);
            }
            titleAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_CODE_PRACTICE_LICENSE) {   //执业证
            if (mList.size() >= ImageAdapter.MAX_PHOTO_COUNT + 1) return;
            // 列表添加item
            mList.addAll(mList.size() - 1, list);
            for (i = 0; i < mList.size() - 1; i++) {
                byte[] bytes = BitmapUtils.toByteArray(mList.get(i).getBitmap(), Bitmap.CompressFormat.PNG);
                uploadImage(requestCode, i, bytes);
            }
            practiceAdapter.notifyDataSetChanged();
        }
        updateCountText(requestCode);
    }

    /**
     * 上传图片
     *
     * @param requestCode 请求码
     * @param index       索引
     * @param img         图片流
     */
    private void uploadImage(int requestCode, int index, byte[] img) {
        // Uploads one entry's PNG bytes unless it is already loaded; any exception while reading
        // the list is caught and printed.
        try {
            // 已经上传
            if (requestCode == REQUEST_CODE_TITLE_CERT) {
                if (titleCertList.get(index).isLoad())
                    return;
            } else if (requestCode == REQUEST_CODE_PRACTICE_LICENSE) {
                if (mList.get(index).isLoad())
                    return;
            }
            // The callback fills in the entry captured here, when the response
            // arrives.
            CertificationEntity target = requestCode == REQUEST_CODE_TITLE_CERT ? titleCertList.get(index) : mList.get(index);
            // The callback runs when the upload finishes; a successful response's "key" is
            // appended to the static host to form the stored URL.
            UploadHelper.upload(img, (key, info, response) -> {
                if (info.isOK()) {
                    try {
                        if (requestCode == REQUEST_CODE_TITLE_CERT) {
                            String url = "http://static.example/" + response.getString("key");
                            LogUtils.debug(url);
                            // Marking the entry loaded stops repeat uploads in later addImages
                            // rounds and lets a click preview it.
                            target.setUrl(url).setLoad(true);
                        } else if (requestCode == REQUEST_CODE_PRACTICE_LICENSE) {
                            target.setUrl("http://static.example/" + response.getString("key")).setLoad(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure the entry keeps no URL, so it is left out of the joined string
                    // that commit checks.
                    ToastUtils.showRes(R.string.upload_file_error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Job dialog callback: stores the level, decides whether the title certificate is required,
     * and resets its label.
     */
    @Override
    public void onResult(String job) {
        LogUtils.d(job);
        tvYszc.setText("医师职称证(执业医师选填)");
        if ("执业医师".equals(job)) {
            titleCertRequired = false;
        } else {
            titleCertRequired = true;
        }
        mTvMedicalClass.setText(job);
    }

    @Override
    public void onStatus(String path, String msg) {
    }

    /**
     * Shows the region text chosen in the city picker; commit checks this text is not empty.
     */
    @Override
    protected void showAddress(String address) {
        mTvAddressName.setText(address);
    }

    /**
     * Presenter success callback; only the "user/auth" path is handled, and it navigates to the
     * submission-success page.
     */
    @Override
    public void onResult(Object o, String path) {
        switch (path) {
            case "user/auth":
                LogUtils.info("认证提交成功");
                ARouter
                        .getInstance()
                        .build("/App/ralvolor/commit/success")
                        .navigation();
                break;
        }
    }

    /**
     * 更新已选图片数量，1 职称证 2 执业证
     *
     * @param requestCode 请求码
     */
    private void updateCountText(int requestCode) {
        // Shows the image count minus the placeholder, clamped at 0 if the list is empty. For
        // example, three real images plus the placeholder gives size 4 and shows "3/6".
        if (requestCode == REQUEST_CODE_TITLE_CERT) {
            int size = titleCertList.size() - 1;
            if (size < 0) {
                size = 0;
            }
            tvYscySize.setText(size + "/6");
        } else if (requestCode == REQUEST_CODE_PRACTICE_LICENSE) {
            int size = mList.size() - 1;
            if (size < 0) {
                size = 0;
            }
            tvYszySize.setText(size + "/6");
        }
    }
}
