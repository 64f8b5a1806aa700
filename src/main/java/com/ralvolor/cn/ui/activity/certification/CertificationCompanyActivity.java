/*
 * Runs the vendor certification form. It prefills the saved phone and, when one is passed in, a
 * UserMessageEntity; then the user picks categories through OperateTypeDialog, a region through
 * CityPicker and a licence image through PictureSelector before commit validates and submits. A
 * picked image is shown at once and uploaded, and the resulting URL lands in iconUrl, which commit
 * requires. Tag lists and the submit result both come back through onResult, keyed by tag. The
 * static TagFlowLayout selection counters are set in initView and replaced in onDestroy.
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
import com.ralvolor.cn.entity.PreviewEntity;
import com.ralvolor.cn.entity.PreviewImagesEntity;
import com.ralvolor.cn.entity.TagListEntity;
import com.ralvolor.cn.entity.UserMessageEntity;
import com.ralvolor.cn.presenter.AuthPresenter;
import com.ralvolor.cn.presenter.TagListPresenter;
import com.ralvolor.cn.ui.dialog.OperateTypeDialog;
import com.ralvolor.cn.ui.widget.TagFlowLayout;
import com.ralvolor.cn.ui.widget.TitleBarLayout;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.SpUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ToastUtils;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.cn.util.BitmapUtils;
import com.ralvolor.cn.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 商家认证
 *
 */
@Route(path = "/App/ralvolor/certification/company")
public class CertificationCompanyActivity extends BaseCertificationActivity implements OperateTypeDialog.OperateSelectListener {


    @BindView(R.id.rl_reminder)
    RelativeLayout mRlReminder;
    @BindView(R.id.edt_medical_name)
    EditText mEdtMedicalName;
    @BindView(R.id.tv_medical_class)
    TextView mTvMedicalClass;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_address_name)
    TextView mTvAddressName;
    @BindView(R.id.edt_address)
    EditText mEdtAddress;
    @BindView(R.id.fl_img)
    FrameLayout mFlImg;
    @BindView(R.id.img_photo)
    ImageView mImgPhoto;
    /**
     * Created in initData. onResult fills its two tag groups, and onSelected receives the user's
     * choice.
     */
    private OperateTypeDialog operateTypeDialog;


    /**
     * isModify and isUpdate only change the title bar in initView. userEntity, when present,
     * prefills the form in initData.
     */
    @Autowired
    public boolean isModify;
    @Autowired
    public UserMessageEntity userEntity;
    @Autowired
    public boolean isUpdate;
    /**
     * Ids of the chosen categories, joined by AppHelper.joinStrings. commit refuses to submit
     * while this is empty.
     */
    private String specialityTagId;
    /**
     * URL of the licence image. It is null while an upload is pending or after one has failed,
     * which blocks commit.
     */
    private String iconUrl;
    private CityPicker addressPicker;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // sSelectedMax is static and shared by every TagFlowLayout, so the limit of 9 set in
        // initView is replaced with -1 when this screen is destroyed.
        TagFlowLayout.sSelectedMax = -1;
    }

    @Override
    public void onResult(Object result, String tag) {
        // Dispatches by request tag; any other tag is ignored.
        switch (tag) {
            case "user/auth"://认证
                LogUtils.i("认证提交成功");
                // A successful submission opens the success screen; this activity does not call
                // finish here.
                ARouter.getInstance()
                        .build("/App/ralvolor/commit/success")
                        .navigation();

                break;
            case "tag_list":
                //根据标签类型回填相应的标签
                List<TagListEntity> list = (List<TagListEntity>) result;
                if (ObjectUtils.isNotEmpty(list)) {
                    // Exactly two groups are expected: index 0 feeds the beauty tags and index 1
                    // the living tags. A list of one or three groups shows the same error as an
                    // empty list.
                    if (list.size() == 2) {
                        operateTypeDialog.setBeautyTags(list.get(0).getName(), list.get(0).getList());
                        operateTypeDialog.setLivingTags(list.get(1).getName(), list.get(1).getList());
                    } else {
                        ToastUtils.show("加载标签报错");
                    }
                } else {
                    ToastUtils.show("加载标签报错");
                }
                break;
        }
    }

    @Override
    protected void initView() {
        // Caps selection at 9 and resets the shared count, because these static values outlive any
        // one screen.
        TagFlowLayout.sSelectedMax = 9;
        TagFlowLayout.sCurrentCount = 0;


        StatusBarUtils.setLightMode(mActivity, true);
        //初始化地址
        addressPicker = CityPicker.getInstance();

        // The right-hand button opens the aptitude image screen and finishes this one, so going
        // back does not return here.
        if (isModify) {
            titleBar.setTitle("修改认证(美业厂商)");
            titleBar.setTvRight(R.string.certification_other)
                    .setOnRightClickListener(v -> {
                        ARouter.getInstance()
                                .build("/App/ralvolor/aptitudes/image")
                                .navigation();
                        finish();
                    });
        }
        // This is checked after isModify, so when both flags are true this title replaces the
        // modify title while the right button stays.
        if (isUpdate) {
            titleBar.setTitle("更新认证资料(美业厂商)");
        }
    }

    @Override
    protected void initData() {
        //初始化电话号码
        String userPhone = SpUtils.getInstance().getString("sp_key_user_phone");
        mEdtPhone.setText(userPhone);
        mEdtPhone.setSelection(userPhone.length());
        //初始化对话框
        operateTypeDialog = new OperateTypeDialog(this);
        operateTypeDialog.setListener(this);
        //获取标签
        new TagListPresenter(this, this).onMessage("美业厂商");
        // With an entity, its values overwrite the form, including the phone just read from
        // preferences. The region codes and names go into inherited fields that commit sends.
        if (ObjectUtils.isNotEmpty(userEntity)) {
            mEdtMedicalName.setText(userEntity.getName());
            mTvAddressName.setText(userEntity.getAddress());
            mEdtPhone.setText(userEntity.getPhone());
            mEdtAddress.setText(userEntity.getAddressInfo());
            mTvMedicalClass.setText(userEntity.getJob());
            mEdtMedicalName.setSelection(userEntity.getName().length());

            provinceCode = userEntity.getProvinceCode();
            provinceName = userEntity.getProvinceName();
            cityCode = userEntity.getCityCode();
            cityName = userEntity.getCityName();
            areaCode = userEntity.getAreaCode();
            areaName = userEntity.getAreaName();
            specialityTagId = userEntity.getSpecialityTagId();

            // An existing icon counts as already uploaded, so commit can pass without picking a
            // new image. The photo view replaces the empty placeholder.
            iconUrl = userEntity.getIcon();
            mImgPhoto.setVisibility(View.VISIBLE);
            mFlImg.setVisibility(View.GONE);
            ImageLoader.loadCroppedImage(mImgPhoto, iconUrl);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_company;
    }

    @OnClick({R.id.tv_medical_class, R.id.img_close, R.id.tv_commit, R.id.img_preview, R.id.tv_address_name, R.id.img_photo, R.id.fl_img})
    public void onViewClicked(View view) {
        // fl_img is the empty placeholder and img_photo the shown image; both reopen the picker so
        // the licence can be replaced.
        switch (view.getId()) {
            case R.id.fl_img:
            case R.id.img_photo:
                openPicker();
                break;
            case R.id.tv_medical_class:
                operateTypeDialog.show();
                break;
            case R.id.img_close:
                mRlReminder.setVisibility(View.GONE);
                break;
            case R.id.img_preview:
                // Shows a bundled sample licence as a single-item preview list; none of the user's
                // data is passed.
                PreviewImagesEntity mEntity = new PreviewImagesEntity();
                ArrayList<PreviewEntity> mPhotoList = new ArrayList<>();
                PreviewEntity entity = new PreviewEntity();
                entity.setResId(R.drawable.example_firm_big);
                mPhotoList.add(entity);
                Bundle bundle = new Bundle();
                bundle.putParcelable("mEntity", mEntity);
                bundle.putParcelableArrayList("mPhotoList", mPhotoList);
                ARouter.getInstance()
                        .build("/App/ralvolor/photo/preview")
                        .with(bundle)
                        .navigation();
                break;
            case R.id.tv_address_name:
                addressPicker.show(mActivity);
                addressPicker.setSelectionCallback(this);
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    /**
     * 检查并提交到服务器
     */
    private void commit() {
        // Checks run in form order and stop at the first failure with a toast: phone, name,
        // category, region, detail line, then licence.
        String phone = mEdtPhone.getEditableText().toString();
        String realName = mEdtMedicalName.getEditableText().toString();
        String addrName = mTvAddressName.getText().toString();
        String addrDetail = mEdtAddress.getEditableText().toString();


        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("手机号码不能为空");
            return;
        }

        if (StringUtils.isEmpty(realName)) {
            ToastUtils.showRes(R.string.vendor_name_empty);
            return;
        }

        if (StringUtils.isEmpty(specialityTagId)) {
            ToastUtils.show("尚未选择经营类别");
            return;
        }


        if (StringUtils.isEmpty(addrName)) {
            ToastUtils.show("地址不能为空");
            return;
        }
        if (StringUtils.isEmpty(addrDetail)) {
            ToastUtils.show("详细地址不能为空");
            return;
        }
        // Both a visible photo and a URL are needed. Right after a new pick the photo shows but
        // iconUrl stays null until the upload callback sets it, so submitting at that moment is
        // refused.
        if (mImgPhoto.getVisibility() == View.GONE || StringUtils.isEmpty(iconUrl)) {
            ToastUtils.show("请上传营业执照副本");
            return;
        }

        AuthPresenter presenter = new AuthPresenter(this, this);

        // The visible region text addrName is only checked, not sent. The server gets the codes
        // and names from the inherited fields instead, "address" carries the detail line, and type
        // goes as the string "5".
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(5));
        map.put("name", realName);
        map.put("specialityTagId", specialityTagId);
        map.put("mobile", phone);
        map.put("cityName", cityName);
        map.put("address", addrDetail);
        map.put("cityCode", cityCode);
        map.put("areaCode", areaCode);
        map.put("areaName", areaName);
        map.put("pic_yyzz", iconUrl);
        map.put("provinceName", provinceName);
        map.put("provinceCode", provinceCode);

        // The outcome comes back through onResult, whose "user/auth" case opens the success
        // screen.
        presenter.onDataLoaded(map);
    }

    /**
     * 拍照、打开相册等
     */
    private void openPicker() {
        // Opens the gallery with a camera option and cropping. Request code 188 ties the result to
        // the check in onActivityResult, and compressEnabled comes from the base class.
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
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //188 为选图请求码
        if (resultCode == RESULT_OK && requestCode == 188) {
            // Only the first selected item is used.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (ObjectUtils.isEmpty(selectList)) return;

            // The preview changes at once, before the upload ends. iconUrl is cleared and stays
            // empty until the upload succeeds.
            iconUrl = null;
            mImgPhoto.setVisibility(View.VISIBLE);
            mFlImg.setVisibility(View.GONE);
            // The decoded bitmap is both shown and re-encoded as PNG for upload, so the uploaded
            // bytes come from the decoded image rather than the file itself.
            Bitmap bitmap = AppHelper.decodeBitmap(pathOf(selectList.get(0)));
            mImgPhoto.setImageBitmap(bitmap);
            uploadImage(BitmapUtils.toByteArray(bitmap, Bitmap.CompressFormat.PNG));
        }
    }

    //上传图片
    private void uploadImage(byte[] bytes) {
        // The callback builds iconUrl from the "key" field of the JSON response. After a failed
        // upload or a parse error iconUrl stays null, so commit keeps rejecting until a later
        // upload succeeds.
        UploadHelper.upload(bytes, (key, info, response) -> {
            if (info.isOK()) {
                try {
                    iconUrl = "http://static.cdn.example/" + response.getString("key");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showRes(R.string.upload_file_error);
            }
        });
    }

    @Override
    protected void showAddress(String address) {
        // Only the visible text changes here; commit checks it for emptiness but sends the
        // inherited region fields.
        mTvAddressName.setText(address);
    }

    @Override
    public void onSelected(ArrayList<String> selectedList, ArrayList<String> allList) {
        // The first list becomes the submitted specialityTagId and the second only the visible
        // text, both joined by joinStrings.
        specialityTagId = AppHelper.joinStrings(selectedList);
        mTvMedicalClass.setText(AppHelper.joinStrings(allList));
    }

    @Override
    public void onStatus(String status, String tag) {

    }

}
