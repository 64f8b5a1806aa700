/*
 * Shows a consultant's certification review result and submitted details, and opens the edit,
 * update-record and photo-preview screens. The showAuthInfo override takes an AuthInfoEntity and
 * does four things: it sets the status banner from the review flag, fills the text fields, lays
 * the certificate photo paths out in a three-column grid, and copies the card data into the
 * inherited userMessage. onViewClicked later reads userMessage and the inherited isReviewing flag,
 * so the buttons forward whatever showAuthInfo last stored.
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
@Route(path = "/App/ralvolor/certification/consultant/status")
public class CertificationConsultantStatusActivity extends BaseStatusCertificationActivity {


    /**
     * CertificationConsultantStatusActivity_ViewBinding fills each bound field from the layout and
     * sets it back to null on unbind, so using these fields after unbind fails.
     */
    @BindView(R.id.img_success)
    ImageView imgSuccess;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.rv_icon)
    RecyclerView rvIcon;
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
     * Renders one AuthInfoEntity and stores its card fields. Each call builds a new grid adapter
     * and click listener, so calling it again with fresh data fully refreshes the photo grid.
     */
    @Override
    protected void showAuthInfo(AuthInfoEntity entity) {
        // Only flags 2, 3 and 4 have cases. Any other value leaves the icon, title, remark, modify
        // button and status block as they already were.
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
                // The reviewer's remark appears only in the rejected case, together with the
                // modify button that reopens the form.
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
        // Province, city and area names are joined with no separator, so A, B and C give ABC. The
        // same string is reused for userMessage below.
        String address = entity.getUserCard().getProvinceName() +
                entity.getUserCard().getCityName() +
                entity.getUserCard().getAreaName();

        tvAddressName.setText(address);
        tvShowAddress.setText(entity.getUserCard().getAddress());

        // The paths come from splitting the single Myrzj string. This one list backs the adapter,
        // the count label and the preview list.
        List<String> strings = AppHelper.splitToList(entity.getMyrzj());
        PhotoGridAdapter adapter = new PhotoGridAdapter(CertificationConsultantStatusActivity.this, strings);
        // The count is shown against a fixed 6, so three paths give 3/6; nothing here limits the
        // list to six.
        tvSize.setText(strings.size() + "/6");
        // Three columns, scrolling vertically, not reversed.
        rvIcon.setLayoutManager(new GridLayoutManager(CertificationConsultantStatusActivity.this, 3, LinearLayoutManager.VERTICAL, false));
        rvIcon.setAdapter(adapter);

        // i is the tapped position and becomes the preview's starting index. The full path list is
        // sent, so the preview can page through every photo from that point.
        adapter.setOnItemClickListener((adapterView, view, i) -> {
            PreviewImagesEntity previewImagesEntity = new PreviewImagesEntity();
            previewImagesEntity.setDefaultIndex(i);
            ArrayList<PreviewEntity> mPhotoList = new ArrayList<>();
            for (String mPath : strings) {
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

        // Copies the card into userMessage for the edit and update screens. setIcon receives the
        // raw, unsplit Myrzj string, not the list.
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
                .setSpecialityTagId(entity.getUserCard().getSpecialityTagId())
                .setIcon(entity.getMyrzj());
    }


    /**
     * Nothing is loaded here; all screen content is set in showAuthInfo.
     */
    @Override
    protected void initData() {

    }

    /**
     * The binding class looks up every view in this layout, so each of its ids must exist there or
     * binding throws.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_consultant_status;
    }


    /**
     * One handler serves all three buttons and dispatches on the view id.
     */
    @OnClick({R.id.tv_modify, R.id.tv_update, R.id.tv_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Modify opens the consultant form with isModify set and the stored userMessage.
            case R.id.tv_modify:
                ARouter.getInstance()
                        .build("/App/ralvolor/certification/consultant")
                        .withBoolean("isModify", true)
                        .withParcelable("mEntity", userMessage)
                        .navigation();
                break;

            case R.id.tv_update:
                // Update opens the same form with isUpdate unless isReviewing is set. In that case
                // the inherited messageDialog is shown instead, and its listener only dismisses
                // it.
                if (!isReviewing) {
                    ARouter.getInstance()
                            .build("/App/ralvolor/certification/consultant")
                            .withBoolean("isUpdate", true)
                            .withParcelable("mEntity", userMessage)
                            .navigation();
                } else {
                    messageDialog.setListener((dialog, view1) -> dialog.dismiss())
                            .show();
                }
                break;

            // Show opens the update-record screen with no extras.
            case R.id.tv_show:
                ARouter.getInstance()
                        .build("/App/ralvolor/update/record")
                        .navigation();
                break;
        }

    }
}
