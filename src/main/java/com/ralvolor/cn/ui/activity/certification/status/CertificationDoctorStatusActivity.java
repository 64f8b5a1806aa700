/*
 * Shows a doctor's certification review result and submitted details, with two photo grids: one
 * from the medical certificate paths and one from the MedicalZhiCheng paths. The showAuthInfo
 * override sets the status banner from the review flag and fills the text fields. It gives each
 * grid its own adapter, count label and preview click handler, then copies the card and both raw
 * photo strings into the inherited userMessage. onViewClicked later forwards userMessage to the
 * doctor form, checks the inherited isReviewing flag before an update, or opens the update record.
 */
package com.ralvolor.cn.ui.activity.certification.status;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.R;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.entity.AuthInfoEntity;
import com.ralvolor.cn.entity.PreviewEntity;
import com.ralvolor.cn.entity.PreviewImagesEntity;
import com.ralvolor.cn.ui.adapter.PhotoGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this path so other screens can open it through ARouter by path string.
 */
@Route(path = "/App/ralvolor/certification/doctor/status")
public class CertificationDoctorStatusActivity extends BaseStatusCertificationActivity {

    /**
     * CertificationDoctorStatusActivity_ViewBinding fills each bound field from the layout and
     * sets it back to null on unbind.
     */
    @BindView(R.id.img_success)
    ImageView imgSuccess;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    /**
     * Count label and grid for the certificate photos; the second label and grid below serve the
     * MedicalZhiCheng photos.
     */
    @BindView(R.id.tv_yszy_size)
    TextView tvYszySize;
    @BindView(R.id.rv_yszy)
    RecyclerView rvYszy;
    @BindView(R.id.tv_yszc_size)
    TextView tvYszcSize;
    @BindView(R.id.rv_yszc)
    RecyclerView rvYszc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_medical_class)
    TextView tvMedicalClass;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_show_address)
    TextView tvShowAddress;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    /**
     * This block is visible only when the flag is 3; the other two handled flags hide it.
     */
    @BindView(R.id.ll_status)
    LinearLayout llStatus;

    /**
     * Renders one AuthInfoEntity across both grids and the text fields. Each call builds new
     * adapters and listeners, so a repeat call with fresh data replaces both grids' contents.
     */
    @Override
    protected void showAuthInfo(AuthInfoEntity entity) {

        // Only flags 2, 3 and 4 have cases. Any other value leaves the icon, title, remark, modify
        // button and status block unchanged.
        switch (entity.getUserInfo().getReviewFlag()) {
            // under review
            case 2:
                imgSuccess.setImageResource(R.drawable.submission_of_success_return);
                tvSuccess.setText("认证审核中");
                tvMsg.setVisibility(View.GONE);
                tvModify.setVisibility(View.GONE);
                llStatus.setVisibility(View.GONE);
                break;
            // rejected
            case 4:
                imgSuccess.setImageResource(R.drawable.authentication_fail);
                tvSuccess.setText("认证未通过");
                tvMsg.setVisibility(View.VISIBLE);
                // The reviewer's remark and the modify button appear only when the submission was
                // rejected.
                tvMsg.setText(entity.getUserInfo().getReviewRemark());
                tvModify.setVisibility(View.VISIBLE);
                llStatus.setVisibility(View.GONE);
                break;
            // approved
            case 3:
                imgSuccess.setImageResource(R.drawable.authentication_success);
                tvSuccess.setText("认证通过");
                tvMsg.setVisibility(View.GONE);
                tvModify.setVisibility(View.GONE);
                llStatus.setVisibility(View.VISIBLE);
                break;
        }
        tvName.setText(entity.getUserCard().getName());
        tvMedicalClass.setText(entity.getUserCard().getJob());
        tvPhone.setText(entity.getUserCard().getMobile());
        // The three region names are joined with no separator, so A, B and C give ABC. The same
        // string is stored in userMessage below.
        String address = entity.getUserCard().getProvinceName() +
                entity.getUserCard().getCityName() +
                entity.getUserCard().getAreaName();
        tvAddressName.setText(address);
        tvShowAddress.setText(entity.getUserCard().getAddress());


        // The certificate string is split into paths. yszyList backs the first grid, its count
        // label and its previews.
        List<String> yszyList = AppHelper.splitToList(entity.getMedicalCertificate());
        PhotoGridAdapter yszyAdapter = new PhotoGridAdapter(CertificationDoctorStatusActivity.this, yszyList);
        rvYszy.setLayoutManager(new GridLayoutManager(CertificationDoctorStatusActivity.this, 3, LinearLayoutManager.VERTICAL, false));
        rvYszy.setAdapter(yszyAdapter);
        // The count is shown against a fixed 6, so two paths give 2/6; nothing here limits the
        // list to six.
        tvYszySize.setText(yszyList.size() + "/6");

        // The tapped position becomes the preview's starting index, and the whole yszyList is sent
        // so the preview can page through every certificate photo.
        yszyAdapter.setOnItemClickListener((adapterView, view, i) -> {
            PreviewImagesEntity previewImagesEntity = new PreviewImagesEntity();
            previewImagesEntity.setDefaultIndex(i);
            ArrayList<PreviewEntity> mPhotoList = new ArrayList<>();
            for (String mPath : yszyList) {
                PreviewEntity mEntity = new PreviewEntity();
                mEntity.setPath(mPath);
                mPhotoList.add(mEntity);
            }
            // The index entity and the photo list travel under the keys mEntity and mPhotoList,
            // which is how the preview route receives them.
            Bundle bundle = new Bundle();
            bundle.putParcelable("mEntity", previewImagesEntity);
            bundle.putParcelableArrayList("mPhotoList", mPhotoList);
            ARouter.getInstance()
                    .build("/App/ralvolor/photo/preview")
                    .with(bundle)
                    .navigation();
        });


        // The second grid repeats the same steps with its own list split from the MedicalZhiCheng
        // string, so it counts and previews only those photos.
        List<String> yszcList = AppHelper.splitToList(entity.getMedicalZhiCheng());
        PhotoGridAdapter yszcAdapter = new PhotoGridAdapter(CertificationDoctorStatusActivity.this, yszcList);
        tvYszcSize.setText(yszcList.size() + "/6");
        rvYszc.setLayoutManager(new GridLayoutManager(CertificationDoctorStatusActivity.this, 3, LinearLayoutManager.VERTICAL, false));
        rvYszc.setAdapter(yszcAdapter);

        // Each listener captures its own list, so the index i always refers to a photo in the grid
        // that was tapped.
        yszcAdapter.setOnItemClickListener((adapterView, view, i) -> {
            PreviewImagesEntity previewImagesEntity = new PreviewImagesEntity();
            previewImagesEntity.setDefaultIndex(i);
            ArrayList<PreviewEntity> mPhotoList = new ArrayList<>();
            for (String mPath : yszcList) {
                PreviewEntity mEntity = new PreviewEntity();
                mEntity.setPath(mPath);
                mPhotoList.add(mEntity);
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("mEntity", previewImagesEntity);
            bundle.putParcelableArrayList("mPhotoList", mPhotoList);
            ARouter.getInstance()
                    .build("/App/ralvolor/photo/preview")
                    .with(bundle)
                    .navigation();
        });

        // setIcon gets the raw certificate string and setPhoto the raw MedicalZhiCheng string, so
        // the form receives both unsplit, alongside the card fields.
        userMessage.setAddress(address)
                .setAddressInfo(entity.getUserCard().getAddress())
                .setPhone(entity.getUserCard().getMobile())
                .setName(entity.getUserCard().getName())
                .setJob(entity.getUserCard().getJob())

                .setAreaCode(entity.getUserCard().getAreaCode())
                .setAreaName(entity.getUserCard().getAreaName())
                .setProvinceCode(entity.getUserCard().getProvinceCode())
                .setProvinceName(entity.getUserCard().getProvinceName())
                .setCityCode(entity.getUserCard().getCityCode())
                .setIcon(entity.getMedicalCertificate())
                .setPhoto(entity.getMedicalZhiCheng())
                .setCityName(entity.getUserCard().getCityName());
    }


    /**
     * Nothing is loaded here; all screen content is set in showAuthInfo.
     */
    @Override
    protected void initData() {

    }

    /**
     * The binding class looks up every view in this layout, including both grids and their labels,
     * so each of those ids must exist there.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_doctor_status;
    }


    /**
     * One handler serves all three buttons and dispatches on the view id.
     */
    @OnClick({R.id.tv_update, R.id.tv_show, R.id.tv_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Modify opens the doctor form with isModify set and the stored userMessage.
            case R.id.tv_modify:
                ARouter.getInstance()
                        .build("/App/ralvolor/certification/doctor")
                        .withBoolean("isModify", true)
                        .withParcelable("mEntity", userMessage)
                        .navigation();
                break;

            // Show opens the update-record screen with no extras.
            case R.id.tv_show:
                ARouter.getInstance()
                        .build("/App/ralvolor/update/record")
                        .navigation();
                break;

            case R.id.tv_update:
                // Update opens the doctor form with isUpdate only when isReviewing is false.
                // Otherwise the inherited messageDialog is shown, and its listener just dismisses
                // it.
                if (!isReviewing) {
                    ARouter.getInstance()
                            .build("/App/ralvolor/certification/doctor")
                            .withBoolean("isUpdate", true)
                            .withParcelable("mEntity", userMessage)
                            .navigation();
                } else {
                    messageDialog.setListener((dialog, view1) -> dialog.dismiss())
                            .show();
                }

        }
    }
}
