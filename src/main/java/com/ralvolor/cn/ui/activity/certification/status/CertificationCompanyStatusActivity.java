/*
 * Shows the company certification status screen. When the base class delivers an AuthInfoEntity,
 * showAuthInfo sets the header from the user info review flag and fills name, job, phone and
 * address. It also loads the getBusinessLicense image, remembers its path and copies the data into
 * userMessage. onViewClicked opens a preview of that path, the company certification form in
 * update or modify mode, or the update record screen with userMessage. While isReviewing is true,
 * the update action shows the message dialog instead.
 */
package com.ralvolor.cn.ui.activity.certification.status;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvolor.cn.R;
import com.ralvolor.cn.entity.AuthInfoEntity;
import com.ralvolor.cn.entity.PreviewEntity;
import com.ralvolor.cn.entity.PreviewImagesEntity;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.cn.util.StringUtils;

import java.util.ArrayList;

@Route(path = "/App/ralvolor/certification/company/status")
public class CertificationCompanyStatusActivity extends BaseStatusCertificationActivity {

    @BindView(R.id.img_success)
    ImageView imgSuccess;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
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
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    /**
     * Path of the image shown in imgPhoto; it stays null until showAuthInfo runs, and the photo
     * click checks it.
     */
    private String path;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_company_status;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void showAuthInfo(AuthInfoEntity authInfoEntity) {
        // Flags 2, 3 and 4 each set the header image, the title and which of tv_msg, tv_modify and
        // ll_status show; for any other value these keep their layout state. Only flag 4 shows the
        // review remark.
        switch (authInfoEntity.getUserInfo().getReviewFlag()) {
            case 2:
                imgSuccess.setImageResource(R.drawable.submission_of_success_return);
                tvSuccess.setText("认证审核中");
                tvMsg.setVisibility(View.GONE);
                tvModify.setVisibility(View.GONE);
                llStatus.setVisibility(View.GONE);
                break;
            case 3:
                imgSuccess.setImageResource(R.drawable.authentication_success);
                tvSuccess.setText("认证通过");
                tvMsg.setVisibility(View.GONE);
                tvModify.setVisibility(View.GONE);
                llStatus.setVisibility(View.VISIBLE);
                break;
            case 4:
                imgSuccess.setImageResource(R.drawable.authentication_fail);
                tvSuccess.setText("认证未通过");
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText(authInfoEntity.getUserInfo().getReviewRemark());
                tvModify.setVisibility(View.VISIBLE);
                llStatus.setVisibility(View.GONE);
                break;
        }
        tvName.setText(authInfoEntity.getUserCard().getName());
        // The job value fills tvMedicalClass and is also stored in userMessage below.
        tvMedicalClass.setText(authInfoEntity.getUserCard().getJob());
        tvPhone.setText(authInfoEntity.getUserCard().getMobile());
        // Joined without separators, so province A, city B and area C give ABC.
        String address = authInfoEntity.getUserCard().getProvinceName() + authInfoEntity.getUserCard().getCityName() + authInfoEntity.getUserCard().getAreaName();
        tvAddressName.setText(address);
        tvShowAddress.setText(authInfoEntity.getUserCard().getAddress());
        //加载图片已回显
        path = authInfoEntity.getBusinessLicense();
        ImageLoader.loadCroppedImage(imgPhoto, path);
        // Unlike the beauty screen, this also stores the job and the speciality tag id, and no
        // photo. Each setter returns the entity, so the chain continues.
        userMessage.setAddress(address).setAddressInfo(authInfoEntity.getUserCard().getAddress())
                .setPhone(authInfoEntity.getUserCard().getMobile()).setName(authInfoEntity.getUserCard().getName())
                .setJob(authInfoEntity.getUserCard().getJob()).setAreaCode(authInfoEntity.getUserCard().getAreaCode())
                .setAreaName(authInfoEntity.getUserCard().getAreaName()).setProvinceCode(authInfoEntity.getUserCard().getProvinceCode())
                .setProvinceName(authInfoEntity.getUserCard().getProvinceName()).setCityCode(authInfoEntity.getUserCard().getCityCode())
                .setCityName(authInfoEntity.getUserCard().getCityName()).setSpecialityTagId(authInfoEntity.getUserCard().getSpecialityTagId())
                .setIcon(authInfoEntity.getBusinessLicense());
    }

    /**
     * img_photo is a click target here, whereas the beauty screen sets lambdas on its images
     * inside showAuthInfo.
     */
    @OnClick({R.id.tv_modify, R.id.tv_show, R.id.tv_update,R.id.img_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_photo:
                // An empty path means nothing was loaded, so no preview opens.
                if (StringUtils.isEmpty(path)) {
                    return;
                }
                // The preview receives a one-item mPhotoList with the stored path and an mEntity
                // with no fields set.
                PreviewImagesEntity entity=new PreviewImagesEntity();
                ArrayList<PreviewEntity> list = new ArrayList<>();
                PreviewEntity mEntity = new PreviewEntity();
                mEntity.setPath(path);
                list.add(mEntity);
                Bundle bundle = new Bundle();
                bundle.putParcelable("mEntity", entity);
                bundle.putParcelableArrayList("mPhotoList", list);
                ARouter.getInstance().build("/App/ralvolor/photo/preview").with(bundle).navigation();
                break;
            case R.id.tv_update:
                // The dialog's listener only dismisses it, so no navigation happens while
                // isReviewing is true.
                if (isReviewing) {
                    messageDialog.setListener((dialog, view1) -> dialog.dismiss()).show();
                } else {
                    ARouter.getInstance().build("/App/ralvolor/certification/company").withBoolean("isUpdate", true).withParcelable("mEntity", userMessage).navigation();
                }
                break;
            case R.id.tv_show:
                // Here userMessage is passed to the record screen as mEntity.
                ARouter.getInstance().build("/App/ralvolor/update/record").withParcelable("mEntity", userMessage).navigation();
                break;
            case R.id.tv_modify:
                // Modify opens the form with isModify and skips the isReviewing check.
                ARouter.getInstance().build("/App/ralvolor/certification/company").withBoolean("isModify", true).withParcelable("mEntity", userMessage).navigation();
                break;
        }
    }
}
