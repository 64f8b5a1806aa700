/*
 * Shows the outcome of a certification update for the record id mId. initView sets the status bar
 * and asks a detail presenter for that record by mId, so the route must carry the id.
 * fillUpdateInfo writes the review state, submission time, contact details and region into the
 * bound views. It also loads the photo from getZyxkUrl and makes a tap on it open the photo
 * preview route with that one image.
 */
package com.ralvolor.cn.ui.activity.certification.update;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.R;
import com.ralvolor.cn.presenter.AuthUpdateDetailPresenter;
import com.ralvolor.cn.entity.AuthUpdateEntity;
import com.ralvolor.cn.entity.PreviewEntity;
import com.ralvolor.cn.entity.PreviewImagesEntity;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.ImageLoader;

import java.util.ArrayList;

/**
 * 资质认证修改
 */
@Route(path = "/App/ralvolor/certification/medical/update")
public class CertificationMedicalUpdateActivity extends BaseUpdateCertificationActivity {


    @BindView(R.id.img_success)
    ImageView imgSuccess;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_time)
    TextView tvTime;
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
    @Autowired
    public String mId;

    /**
     * Nothing is loaded here; the request starts in initView.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
        AuthUpdateDetailPresenter presenter = new AuthUpdateDetailPresenter(this, this);
        presenter.onMessage(mId);
    }

    @Override
    protected void fillUpdateInfo(AuthUpdateEntity data) {
        // Flags other than 2, 3 and 4 leave the status icon, title and message as the layout or an
        // earlier call left them.
        switch (data.getReviewFlag()) {
            case 2://审核中
                imgSuccess.setImageResource(R.drawable.submission_of_success_return);
                tvSuccess.setText("更新审核中");
                tvMsg.setText("通过后您的认证资料将被本次更新覆盖");
                tvMsg.setVisibility(View.VISIBLE);
                break;
            case 3://审核成功
                imgSuccess.setImageResource(R.drawable.authentication_success);
                tvSuccess.setText("更新成功");
                tvMsg.setVisibility(View.GONE);
                break;
            case 4://审核失败
                imgSuccess.setImageResource(R.drawable.authentication_fail);
                tvSuccess.setText("更新失败");
                tvMsg.setVisibility(View.VISIBLE);
                // A failed review shows the record's review remark as the message.
                tvMsg.setText(data.getReviewRemark());
                break;
        }
        tvTime.setText(data.getCreateDate());
        StringBuilder sb = new StringBuilder();
        // Province, city and area are joined with no separator, e.g. "A", "B", "C" gives "ABC"; a
        // null part is appended as the text "null".
        String addressStr = sb.append(data.getProvinceName()).append(data.getCityName()).append(data.getAreaName()).toString();
        tvAddressName.setText(addressStr);
        tvName.setText(data.getName());//姓名
        tvPhone.setText(data.getMobile());//手机
        tvShowAddress.setText(data.getAddress());//地址
        tvMedicalClass.setText(data.getJob());
        // The click listener below captures this URL, so the preview opens the same image that was
        // loaded here.
        String imgUrl = data.getZyxkUrl();
        ImageLoader.loadCroppedImage(imgPhoto, imgUrl);
        // Each call replaces the previous listener, so only the latest record's image is
        // previewed.
        imgPhoto.setOnClickListener(v -> {
            // The preview entity is sent with its default values; only the photo list carries
            // data, a single entry holding this URL.
            PreviewImagesEntity previewImagesEntity = new PreviewImagesEntity();
            ArrayList<PreviewEntity> dataList = new ArrayList<>();
            PreviewEntity entity = new PreviewEntity();
            entity.setPath(imgUrl);
            dataList.add(entity);
            Bundle aBundle = new Bundle();
            aBundle.putParcelable("mEntity", previewImagesEntity);
            aBundle.putParcelableArrayList("mPhotoList", dataList);
            ARouter.getInstance()
                    .build("/App/ralvolor/photo/preview")
                    .with(aBundle)
                    .navigation();
        });
    }


    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound in the view binding, or binding fails.
        return R.layout.activity_certification_medical_update;
    }

}
