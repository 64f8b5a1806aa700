/*
 * Shows one certification update record. When onResult receives the detail response, it calls
 * fillUpdateInfo with the entity. That method maps the review flag to a status icon, a title and a
 * note, and fills in the time, region, name, phone and address. It also loads two images and
 * attaches tap handlers that open each image alone in the photo preview.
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
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.cn.util.StatusBarUtils;

import java.util.ArrayList;

/**
 * 美容机构认证更新详情
 */
@Route(path = "/App/ralvolor/certification/beauty/update")
public class CertificationBeautyUpdateActivity extends BaseUpdateCertificationActivity {


    @BindView(R.id.img_success)
    ImageView imgSuccess;

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_show_address)
    TextView tvShowAddress;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.img_ylws)
    ImageView imgYlws;

    /**
     * The matching ARouter injector fills this from the "mId" intent extra by assigning the field
     * directly, so it must not become private.
     */
    @Autowired
    public String mId;


    /**
     * Requests the update record for mId. The result reaches fillUpdateInfo through onResult.
     */
    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
        new AuthUpdateDetailPresenter(this, this).onMessage(mId);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_beauty_update;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void fillUpdateInfo(AuthUpdateEntity entity) {
        // Flag 2 shows the pending title with a fixed note that the update will replace the
        // current certification data once approved, 3 hides the note, and 4 shows the review
        // remark. Other values leave the icon, title and note as they were.
        switch (entity.getReviewFlag()) {
            case 2:
                imgSuccess.setImageResource(R.drawable.submission_of_success_return);
                tvSuccess.setText("更新审核中");
                tvMsg.setText("通过后您的认证资料将被本次更新覆盖");
                tvMsg.setVisibility(View.VISIBLE);
                break;
            case 3:
                imgSuccess.setImageResource(R.drawable.authentication_success);
                tvSuccess.setText("更新成功");
                tvMsg.setVisibility(View.GONE);
                break;

            case 4:
                imgSuccess.setImageResource(R.drawable.authentication_fail);
                tvSuccess.setText("更新失败");
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText(entity.getReviewRemark());
                break;

        }
        tvTime.setText(entity.getCreateDate());
        // Region parts are joined with no separator, so "A", "B", "C" give "ABC".
        String address =
                entity.getProvinceName()+
                        entity.getCityName()+
                        entity.getAreaName();
        tvAddressName.setText(address);
        tvName.setText(entity.getName());
        tvPhone.setText(entity.getMobile());
        tvShowAddress.setText(entity.getAddress());
        // The lambda below captures url, so each tap previews the image from getYyzzUrl of this
        // call.
        String  url=entity.getYyzzUrl();
        ImageLoader.loadCroppedImage(imgPhoto,url);
        // This method is the one place shown that gives the image a tap handler, and each call
        // replaces the previous handler.
        imgPhoto.setOnClickListener(v -> {
            // The preview gets an empty PreviewImagesEntity as "mEntity" and a one-element
            // "mPhotoList" holding url.
            PreviewImagesEntity entity1 = new PreviewImagesEntity();
            ArrayList<PreviewEntity> arrayList = new ArrayList<>();
            PreviewEntity previewEntity = new PreviewEntity();
            previewEntity.setPath(url);
            arrayList.add(previewEntity);
            Bundle b = new Bundle();
            b.putParcelable("mEntity", entity1);
            b.putParcelableArrayList("mPhotoList", arrayList);
            ARouter.getInstance().build("/App/ralvolor/photo/preview").with(b).navigation();
        });
        // The second image follows the same pattern: getWsxkUrl feeds imgYlws and its own preview
        // handler.
        String  wsxkUrl=entity.getWsxkUrl();
        ImageLoader.loadCroppedImage(imgYlws,wsxkUrl);
        imgYlws.setOnClickListener(v -> {
            PreviewImagesEntity entity1 = new PreviewImagesEntity();
            ArrayList<PreviewEntity> arrayList = new ArrayList<>();
            PreviewEntity previewEntity = new PreviewEntity();
            previewEntity.setPath(wsxkUrl);
            arrayList.add(previewEntity);
            Bundle b = new Bundle();
            b.putParcelable("mEntity", entity1);
            b.putParcelableArrayList("mPhotoList", arrayList);
            ARouter.getInstance().build("/App/ralvolor/photo/preview").with(b).navigation();
        });
    }


}
