/*
 * Runs the consultant certification form. initData fills the phone from preferences and builds an
 * occupation dialog that the "tag_list" response fills. It also sets up a three-column image grid
 * whose list starts with only an add tile, and prefills the form from userMessage when it was
 * passed. Picked gallery images are watermarked in onActivityResult, inserted before the add tile
 * by addImages and uploaded one by one, with each callback writing its URL back into its entry.
 * commit validates the fields in a fixed order and passes a parameter map to AuthPresenter, whose
 * success arrives in onResult and opens the success screen. TagFlowLayout's static selection limit
 * is set in initView and reset in onDestroy.
 */
package com.ralvolor.cn.ui.activity.certification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralvolor.cn.R;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.common.CityPicker;
import com.ralvolor.cn.common.UploadHelper;
import com.ralvolor.cn.entity.CertificationEntity;
import com.ralvolor.cn.entity.PreviewEntity;
import com.ralvolor.cn.entity.PreviewImagesEntity;
import com.ralvolor.cn.entity.TagListEntity;
import com.ralvolor.cn.entity.UserMessageEntity;
import com.ralvolor.cn.presenter.AuthPresenter;
import com.ralvolor.cn.presenter.TagListPresenter;
import com.ralvolor.cn.ui.adapter.ImageAdapter;
import com.ralvolor.cn.ui.dialog.OccupationTypeDialog;
import com.ralvolor.cn.ui.widget.TagFlowLayout;
import com.ralvolor.cn.ui.widget.TitleBarLayout;
import com.ralvolor.cn.util.BitmapUtils;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.SpUtils;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 美业人顾问认证
 */
@Route(path = "/App/ralvolor/certification/consultant")
public class CertificationConsultantActivity extends BaseCertificationActivity {
    /**
     * Set from the "isModify" extra. When true, initView retitles the screen and adds a title-bar
     * action that leads to another certification route.
     */
    @Autowired
    public boolean isModify;
    @Autowired
    public boolean isUpdate;
    /**
     * Set from the "mEntity" extra. A non-null value is an earlier submission, and initData
     * prefills its fields and icons.
     */
    @Autowired
    public UserMessageEntity userMessage;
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
    @BindView(R.id.tv_medical_class)
    TextView mTvMedicalClass;
    @BindView(R.id.rv_icon)
    RecyclerView rvIcon;
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    /**
     * Grid backing list: image entries followed by the add tile that initData inserts first. Every
     * insertion goes at size() - 1, and the image count is size() - 1.
     */
    private List<CertificationEntity> mList;
    private ImageAdapter imageAdapter;
    private OccupationTypeDialog occupationDialog;
    //职业类型
    private String specialityTagId;
    private CityPicker addressPicker;


    @Override
    public void onStatus(String tag, String status) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // TagFlowLayout keeps its limit in a static field shared by every instance. The value 1
        // set in initView is replaced by -1 here so it does not outlive this screen.
        TagFlowLayout.sSelectedMax = -1;
    }

    /**
     * Dispatches presenter responses by tag: "user/auth" comes from the AuthPresenter built in
     * commit, and "tag_list" comes from the TagListPresenter started in initData.
     */
    @Override
    public void onResult(Object t, String tag) {
        switch (tag) {
            case "user/auth":
                LogUtils.i("认证提交成功");
                ARouter.getInstance()
                        .build("/App/ralvolor/commit/success")
                        .navigation();
                break;
            case "tag_list":
                List<TagListEntity> tags = (List<TagListEntity>) t;
                // The dialog expects exactly three groups in this order: index 0 gives institution
                // tags, 1 gives vendor tags and 2 gives occupation tags. Any other count shows an
                // error toast and leaves the dialog unfilled.
                if (ObjectUtils.isNotEmpty(tags) && tags.size() == 3) {
                    occupationDialog.setInstitutionTags(tags.get(0).getName(), tags.get(0).getList());
                    occupationDialog.setVendorTags(tags.get(1).getName(), tags.get(1).getList());
                    occupationDialog.setOccupationTags(tags.get(2).getName(), tags.get(2).getList());
                } else {
                    ToastUtils.show("加载标签报错");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        String phone = SpUtils.getInstance().getString("sp_key_user_phone");

        mEdtPhone.setText(phone);
        // Puts the cursor after the last character, so typing appends to the stored phone.
        mEdtPhone.setSelection(phone.length());

        occupationDialog = new OccupationTypeDialog(mContext);
        // A selection fills both the visible label and specialityTagId, and commit requires
        // specialityTagId to be non-empty.
        occupationDialog.setListener((selectedId, selectName) -> {
            mTvMedicalClass.setText(selectName);
            specialityTagId = selectedId;
        });
        TagListPresenter presenter = new TagListPresenter(this, this);
        // The tag groups come back through onResult under "tag_list", which uses occupationDialog,
        // so the dialog has to be created before this call.
        presenter.onMessage("美业人");

        mList = new ArrayList<>();
        // The add tile goes in first and stays last, because images are later inserted at
        // mList.size() - 1.
        mList.add(new CertificationEntity().setResId(R.drawable.authentication_delete_add));
        imageAdapter = new ImageAdapter(mContext, mList);
        rvIcon.setLayoutManager(new GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false));
        rvIcon.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((view, viewHolder, position) -> {
            // The last position is the add tile, and the count offered equals the free slots. For
            // example, two images plus the tile give size 3, so MAX_PHOTO_COUNT - 2 images can be
            // picked.
            if (position == mList.size() - 1) {
                //添加图片
                openPictureSelector(ImageAdapter.MAX_PHOTO_COUNT - mList.size() + 1);
            } else {
                // Any other position opens a preview only once its entry has a URL, so tapping an
                // entry that is still uploading does nothing.
                String url = mList.get(position).getUrl();
                if (StringUtils.isNotEmpty(url)) {
                    PreviewImagesEntity entity = new PreviewImagesEntity();
                    List<PreviewEntity> photoList = new ArrayList<>();
                    entity.setImages(url);

                    PreviewEntity previewEntity = new PreviewEntity();
                    previewEntity.setPath(url);
                    photoList.add(previewEntity);

                    // The preview route gets the same Bundle keys as the sample preview in
                    // onViewClicked: "mEntity" and a one-item "mPhotoList".
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("mEntity", entity);
                    bundle.putParcelableArrayList("mPhotoList", (ArrayList<PreviewEntity>) photoList);
                    ARouter.getInstance()
                            .build("/App/ralvolor/photo/preview")
                            .with(bundle)
                            .navigation();
                }
            }
        });
        imageAdapter.setOnDeleteListener((position, entity) -> {
            // Removes the entry at the reported position and redraws the whole grid.
            mList.remove(position);
            imageAdapter.notifyDataSetChanged();
        });

        // Prefills an earlier submission: the text fields, the inherited region names and codes,
        // and the occupation tag id. This lets commit resubmit without the user picking these
        // again.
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
            specialityTagId = userMessage.getSpecialityTagId();

            // Stored icons already have URLs, so they are marked loaded. uploadImage then skips
            // them, but they still count against the free slots like new images.
            List<String> list = AppHelper.splitToList(userMessage.getIcon());
            List<CertificationEntity> tempList = new ArrayList<>();
            for (String value : list) {
                CertificationEntity saved = new CertificationEntity().setUrl(value);
                saved.setLoad(true);
                tempList.add(saved);
            }
            // Inserted before the add tile so that the tile remains last.
            mList.addAll(mList.size() - 1, tempList);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);

        // Limits tag selection to one at a time and resets the shared counter for this screen.
        TagFlowLayout.sSelectedMax = 1;
        TagFlowLayout.sCurrentCount = 0;

        addressPicker = CityPicker.getInstance();

        // Modify mode adds a title-bar action that opens the aptitude image route and finishes
        // this screen, so pressing back does not return here.
        if (isModify) {
            titleBar.setTitle("修改认证(美业人)");
            titleBar.setTvRight(R.string.certification_other).setOnRightClickListener(view -> {
                ARouter.getInstance()
                        .build("/App/ralvolor/aptitudes/image")
                        .navigation();
                finish();
            });
        }
        // When both flags are set, this title wins because it is applied second.
        if (isUpdate) {
            titleBar.setTitle("更新认证资料(美业人)");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_consultant;
    }

    /**
     * One handler for five views wired by the view binding, branching on the clicked view's id.
     */
    @OnClick({R.id.img_close, R.id.tv_medical_class, R.id.tv_commit, R.id.img_preview, R.id.tv_address_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                mRlReminder.setVisibility(View.GONE);
                break;
            case R.id.tv_medical_class:
                occupationDialog.show();
                break;
            case R.id.tv_commit:
                commit();
                break;
            case R.id.img_preview:
                // Shows a bundled example certificate through the same preview route. The
                // PreviewImagesEntity is sent empty, and the single photo entry carries a drawable
                // resource instead of a URL.
                PreviewImagesEntity entity = new PreviewImagesEntity();
                List<PreviewEntity> photoList = new ArrayList<>();
                PreviewEntity previewEntity = new PreviewEntity();
                previewEntity.setResId(R.drawable.example_born_beauty_certificates_big);
                photoList.add(previewEntity);

                Bundle bundle = new Bundle();
                bundle.putParcelable("mEntity", entity);
                bundle.putParcelableArrayList("mPhotoList", (ArrayList<PreviewEntity>) photoList);

                ARouter.getInstance()
                        .build("/App/ralvolor/photo/preview")
                        .with(bundle)
                        .navigation();
                break;
            case R.id.tv_address_name:
                addressPicker.show(mActivity);
                // Registers this activity to receive the picker's selection.
                addressPicker.setSelectionCallback(this);
                break;
            default:
                break;
        }
    }

    /**
     * Validates in the order phone, name, occupation tag, region, certificates. The first empty
     * value shows its toast and stops the method, so each tap shows at most one message.
     */
    private void commit() {
        String phone = mEdtPhone.getEditableText().toString();
        String name = mEdtMedicalName.getEditableText().toString();
        String address = mTvAddressName.getText().toString();
        String addressInfo = mEdtAddress.getEditableText().toString();
        // Joined from mList before validation. An empty joined string blocks the submission below.
        String urls = AppHelper.joinCertificateUrls(mList);

        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("手机号码不能为空");
            return;
        }
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showRes(R.string.person_name_empty);
            return;
        }
        if (StringUtils.isEmpty(specialityTagId)) {
            ToastUtils.show("职业类型不能为空");
            return;
        }
        // address is the region label shown by the picker, not the street field. The street field
        // is optional and is sent only when it has text.
        if (StringUtils.isEmpty(address)) {
            ToastUtils.show("地址不能为空");
            return;
        }
        if (StringUtils.isEmpty(urls)) {
            ToastUtils.show("证件不能为空");
            return;
        }

        AuthPresenter presenter = new AuthPresenter(this, this);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(4));
        params.put("name", name);
        params.put("specialityTagId", specialityTagId);
        params.put("mobile", phone);
        // Region names and codes come from inherited fields set by the picker or by the prefill.
        // They are not checked here; only the region label was.
        params.put("cityName", cityName);
        if (StringUtils.isNotEmpty(addressInfo)) {
            params.put("address", addressInfo);
        }
        params.put("cityCode", cityCode);
        params.put("areaCode", areaCode);
        params.put("areaName", areaName);
        params.put("pic_myrzj", urls);
        params.put("provinceName", provinceName);
        params.put("provinceCode", provinceCode);

        presenter.onDataLoaded(params);
    }

    /**
     * Request code 188 has to match the case in onActivityResult. maxSelectNum is the free-slot
     * count that the caller computes.
     */
    private void openPictureSelector(int maxSelectNum) {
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
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                    if (ObjectUtils.isEmpty(mediaList)) {
                        return;
                    }
                    List<CertificationEntity> entityList = new ArrayList<>();
                    for (LocalMedia media : mediaList) {
                        CertificationEntity entity = new CertificationEntity();
                        // Each picked file becomes a watermarked bitmap held in its entry, and the
                        // entry has no URL until its upload succeeds.
                        entity.setBitmap(AppHelper.createWatermarkBitmap(pathOf(media)));
                        entityList.add(entity);
                    }
                    addImages(entityList);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Inserts picked images before the add tile, then converts each image entry to PNG bytes and
     * passes the bytes with their index to uploadImage.
     */
    private void addImages(List<CertificationEntity> list) {
        // Only as many as the free slots are added: with 5 images and 6 picked, one is added.
        int free = ImageAdapter.MAX_PHOTO_COUNT - (mList.size() - 1);
        // A full grid drops the whole pick.
        if (free <= 0) {
            return;
        }
        mList.addAll(mList.size() - 1, list.subList(0, Math.min(free, list.size())));
        // The loop stops at size() - 1 to leave out the add tile.
        for (int i = 0; i < mList.size() - 1; i++) {
            byte[] data = BitmapUtils.toByteArray(mList.get(i).getBitmap(), Bitmap.CompressFormat.PNG);
            uploadImage(i, data);
        }
        imageAdapter.notifyDataSetChanged();
    }

    private void uploadImage(int position, byte[] data) {
        try {
            // Entries already marked loaded are not sent again.
            if (mList.get(position).isLoad()) {
                return;
            }
            // The callback arrives later and writes the URL back to the captured entry. The
            // loaded flag is set only on success, so a failed image is retried on the next
            // addImages.
            final CertificationEntity entity = mList.get(position);
            // On failure only a toast is shown, and the entry keeps its bitmap with no URL.
            UploadHelper.upload(data, (key, info, res) -> {
                if (info.isOK()) {
                    try {
                        // The stored URL is a fixed prefix plus the response's "key" field. If
                        // reading it throws, the exception is printed and the entry stays
                        // unloaded.
                        entity.setUrl("http://static.example/" + res.getString("key"))
                                .setLoad(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showRes(R.string.upload_file_error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void showAddress(String address) {
        mTvAddressName.setText(address);
    }
}
