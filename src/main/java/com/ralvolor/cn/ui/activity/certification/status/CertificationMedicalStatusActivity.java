/*
 * Shows the medical certification status screen. showAuthInfo turns the review flag of an
 * AuthInfoEntity into a status icon, a title and which controls are visible. It also fills the
 * card fields, loads the credential photo and copies the same card data into userMessage.
 * onViewClicked then routes taps: the photo opens a one-image preview, the modify and update
 * actions open the medical certification form with userMessage as its "mEntity" extra, and the
 * show action opens the update record screen. The photo path is kept in a field so the tap handler
 * can read what showAuthInfo stored.
 */
package com.ralvolor.cn.ui.activity.certification.status;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.R;
import com.ralvolor.cn.entity.AuthInfoEntity;
import com.ralvolor.cn.entity.PreviewEntity;
import com.ralvolor.cn.entity.PreviewImagesEntity;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.cn.util.StringUtils;

import java.util.ArrayList;

@Route(path = "/App/ralvolor/certification/medical/status")
public class CertificationMedicalStatusActivity
        extends BaseStatusCertificationActivity {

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
     * Credential image path from the last showAuthInfo call. It is null until that call assigns
     * it, and the photo tap reads it to decide whether a preview opens.
     */
    private String path;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_medical_status;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void showAuthInfo(AuthInfoEntity entity) {

        // Flag 2 shows the in-review state, 3 the approved state with llStatus shown, and 4 the
        // rejected state with the review remark and the modify action. Any other value matches no
        // case and leaves these views as they were.
        switch (entity.getUserInfo().getReviewFlag()) {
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

            // Flag 4 is the only case that makes tvModify visible and fills tvMsg, using
            // getReviewRemark.
            case 4:
                imgSuccess.setImageResource(R.drawable.authentication_fail);
                tvSuccess.setText("认证未通过");
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText(entity.getUserInfo().getReviewRemark());
                tvModify.setVisibility(View.VISIBLE);
                llStatus.setVisibility(View.GONE);
                break;

        }
        tvName.setText(entity.getUserCard().getName());
        tvMedicalClass.setText(entity.getUserCard().getJob());
        tvPhone.setText(entity.getUserCard().getMobile());
        // The three region names are joined with no separator, so parts "A", "B", "C" give "ABC".
        // A null part appears as the text "null" because Java string concatenation converts it.
        String address=
                entity.getUserCard().getProvinceName()+
                        entity.getUserCard().getCityName()+
                        entity.getUserCard().getAreaName();
        tvAddressName.setText(address);
        tvShowAddress.setText(entity.getUserCard().getAddress());
        path =  entity.getHealthProfessional();
        ImageLoader.loadCroppedImage(imgPhoto, path);
        // userMessage gets the card values shown above, plus region codes and the photo path.
        // tv_update and tv_modify pass it as it stands, so they carry this data only after this
        // method has run.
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
                .setCityName(entity.getUserCard().getCityName())
                .setIcon(path);

    }

    @OnClick({R.id.img_photo, R.id.tv_modify, R.id.tv_update,R.id.tv_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_show:
                ARouter.getInstance().build("/App/ralvolor/update/record").navigation();
                break;
            case R.id.tv_update:
                // While isReviewing is set, only the dialog appears and its listener just
                // dismisses it, so no form opens. Otherwise the form opens in update mode.
                if (isReviewing) {
                    messageDialog.setListener((dialog, view1) -> dialog.dismiss()).show();
                } else {
                    ARouter.getInstance().build("/App/ralvolor/certification/medical")
                            .withBoolean("isUpdate", true)
                            .withParcelable("mEntity", userMessage)
                            .navigation();
                }

                break;
            // Opens the same form as tv_update, but with the isModify flag instead of isUpdate and
            // without the isReviewing check.
            case R.id.tv_modify:
                ARouter.getInstance().build("/App/ralvolor/certification/medical")
                        .withBoolean("isModify", true)
                        .withParcelable("mEntity", userMessage)
                        .navigation();
                break;
            case R.id.img_photo:
                // Returns before any navigation when StringUtils.isEmpty reports the path empty.
                if (StringUtils.isEmpty(path)) return;
                // The preview receives an empty PreviewImagesEntity as "mEntity" and a one-element
                // list holding this path as "mPhotoList".
                PreviewImagesEntity entity = new PreviewImagesEntity();
                ArrayList<PreviewEntity> arrayList = new ArrayList<>();
                PreviewEntity previewEntity = new PreviewEntity();
                previewEntity.setPath(path);
                arrayList.add(previewEntity);
                Bundle b = new Bundle();
                b.putParcelable("mEntity", entity);
                b.putParcelableArrayList("mPhotoList", arrayList);
                ARouter.getInstance().build("/App/ralvolor/photo/preview").with(b).navigation();
                break;

        }
    }
}
