/*
 * Shows the certification status screen for the beauty status route. When the base class delivers
 * an AuthInfoEntity, showAuthInfo picks the header and the visible sections from the user info
 * review flag. It then fills name, phone and address, loads the getBusinessLicense and
 * getSanitaryPermit images, and copies the same data into userMessage. onViewClicked uses
 * isReviewing and userMessage to show the update dialog, open the beauty certification form in
 * update or modify mode, or open the update record screen. Clicks before a result arrives pass the
 * empty userMessage created in initView.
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

@Route(path = "/App/ralvolor/certification/beauty/status")
public class CertificationBeautyStatusActivity extends BaseStatusCertificationActivity {

    @BindView(R.id.img_success)
    ImageView imgSuccess;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.img_ylws)
    ImageView imgYlws;
    @BindView(R.id.tv_name)
    TextView tvName;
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_beauty_status;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void showAuthInfo(AuthInfoEntity authInfoEntity) {
        // Only flags 2, 3 and 4 change the header; any other value leaves the image, the title and
        // the visibility of tv_msg, tv_modify and ll_status as the layout set them. Flag 4 alone
        // shows the review remark and the modify link, and flag 3 alone shows the status row.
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
        tvPhone.setText(authInfoEntity.getUserCard().getMobile());
        // The parts are joined with no separator, so province A, city B and area C give ABC. By
        // Java string concatenation, a null part appears as the text null.
        String address = authInfoEntity.getUserCard().getProvinceName() + authInfoEntity.getUserCard().getCityName() + authInfoEntity.getUserCard().getAreaName();
        tvAddressName.setText(address);
        tvShowAddress.setText(authInfoEntity.getUserCard().getAddress());
        ImageLoader.loadCroppedImage(imgPhoto, authInfoEntity.getBusinessLicense());
        // Opens the shared preview route with one photo: mPhotoList holds a single PreviewEntity
        // carrying the image path, and mEntity is a fresh PreviewImagesEntity with no fields set.
        imgPhoto.setOnClickListener(view -> {
            PreviewImagesEntity entity=new PreviewImagesEntity();
            ArrayList<PreviewEntity> list = new ArrayList<>();
            PreviewEntity mEntity = new PreviewEntity();
            mEntity.setPath(authInfoEntity.getBusinessLicense());
            list.add(mEntity);
            Bundle bundle = new Bundle();
            bundle.putParcelable("mEntity", entity);
            bundle.putParcelableArrayList("mPhotoList", list);
            ARouter.getInstance().build("/App/ralvolor/photo/preview").with(bundle).navigation();
        });
        // The permit image is loaded only when a path is present; otherwise imgYlws is left
        // unchanged.
        if (StringUtils.isNotEmpty(authInfoEntity.getSanitaryPermit())) {
            ImageLoader.loadCroppedImage(imgYlws, authInfoEntity.getSanitaryPermit());
        }
        imgYlws.setOnClickListener(view -> {
            PreviewImagesEntity entity=new PreviewImagesEntity();
            ArrayList<PreviewEntity> list = new ArrayList<>();
            PreviewEntity mEntity = new PreviewEntity();
            mEntity.setPath(authInfoEntity.getSanitaryPermit());
            list.add(mEntity);
            Bundle bundle = new Bundle();
            bundle.putParcelable("mEntity", entity);
            bundle.putParcelableArrayList("mPhotoList", list);
            ARouter.getInstance().build("/App/ralvolor/photo/preview").with(bundle).navigation();
        });
        // Stores the same values shown above so they can be passed as mEntity to the certification
        // form from onViewClicked. Each setter returns the entity, which lets the chain continue.
        userMessage.setAddress(address).setAddressInfo(authInfoEntity.getUserCard().getAddress())
                .setPhone(authInfoEntity.getUserCard().getMobile()).setName(authInfoEntity.getUserCard().getName())
                .setAreaCode(authInfoEntity.getUserCard().getAreaCode()).setAreaName(authInfoEntity.getUserCard().getAreaName())
                .setProvinceCode(authInfoEntity.getUserCard().getProvinceCode()).setProvinceName(authInfoEntity.getUserCard().getProvinceName())
                .setCityCode(authInfoEntity.getUserCard().getCityCode()).setCityName(authInfoEntity.getUserCard().getCityName())
                .setIcon(authInfoEntity.getBusinessLicense());
        // The photo keeps whatever it held before when no permit path is present.
        if (StringUtils.isNotEmpty(authInfoEntity.getSanitaryPermit())) {
            userMessage.setPhoto(authInfoEntity.getSanitaryPermit());
        }
    }

    @OnClick({R.id.tv_modify, R.id.tv_show, R.id.tv_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // While isReviewing is true, the update action only shows the message dialog, whose
            // listener dismisses it; otherwise the form opens with isUpdate set.
            case R.id.tv_update:
                if (isReviewing) {
                    messageDialog.setListener((dialog, view1) -> dialog.dismiss()).show();
                } else {
                    ARouter.getInstance().build("/App/ralvolor/certification/beauty").withBoolean("isUpdate", true).withParcelable("mEntity", userMessage).navigation();
                }
                break;
            case R.id.tv_show:
                // No extras are passed to the record screen here.
                ARouter.getInstance().build("/App/ralvolor/update/record").navigation();
                break;
            case R.id.tv_modify:
                // Modify opens the same form with isModify instead of isUpdate and does not check
                // isReviewing.
                ARouter.getInstance().build("/App/ralvolor/certification/beauty").withBoolean("isModify", true).withParcelable("mEntity", userMessage).navigation();
                break;
        }
    }
}
