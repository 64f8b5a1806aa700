/*
 * Shows the review status and submitted details of a consultant certification update. initView
 * asks AuthUpdateDetailPresenter for the record named by mId, so mId must already be injected at
 * that point. fillUpdateInfo renders an AuthUpdateEntity in three parts: a status banner chosen by
 * review flag, the plain text fields, and a three-column photo grid. Tapping a grid cell opens the
 * image preview through ARouter.
 */
package com.ralvolor.cn.ui.activity.certification.update;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvolor.cn.R;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.presenter.AuthUpdateDetailPresenter;
import com.ralvolor.cn.entity.AuthUpdateEntity;
import com.ralvolor.cn.entity.PreviewEntity;
import com.ralvolor.cn.entity.PreviewImagesEntity;
import com.ralvolor.cn.ui.adapter.PhotoGridAdapter;
import com.ralvolor.cn.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen under the ARouter path that callers build to open it, passing the record
 * id as the "mId" extra.
 */
@Route(path = "/App/ralvolor/certification/consultant/update")
public class CertificationConsultantUpdateActivity extends BaseUpdateCertificationActivity {

  @BindView(R.id.img_success)
  ImageView imgSuccess;
  @BindView(R.id.tv_success)
  TextView tvSuccess;
  @BindView(R.id.tv_time)
  TextView tvTime;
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
  /**
   * Record id assigned from the "mId" extra by the Autowired injector; it is public so the
   * injector can write it directly.
   */
  @Autowired
  public String mId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_certification_consultant_update;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void fillUpdateInfo(AuthUpdateEntity entity) {
    // A flag other than 2, 3 or 4 leaves the status image, title and message untouched, while the
    // fields below are still filled.
    switch (entity.getReviewFlag()) {
      // 2: the update is under review, and the message warns that approval will overwrite the
      // existing certification data with this update.
      case 2:
        imgSuccess.setImageResource(R.drawable.submission_of_success_return);
        tvSuccess.setText("更新审核中");
        tvMsg.setText("通过后您的认证资料将被本次更新覆盖");
        tvMsg.setVisibility(View.VISIBLE);
        break;
      // 3: the update succeeded; the message is set to GONE so it takes no space.
      case 3:
        imgSuccess.setImageResource(R.drawable.authentication_success);
        tvSuccess.setText("更新成功");
        tvMsg.setVisibility(View.GONE);
        break;
      // 4: the update failed, and the reviewer's remark from the entity becomes the visible
      // message.
      case 4:
        imgSuccess.setImageResource(R.drawable.authentication_fail);
        tvSuccess.setText("更新失败");
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(entity.getReviewRemark());
        break;
      default:
        break;
    }
    tvTime.setText(entity.getCreateDate());

    // Province, city and area are joined with no separator; a null part would show as the text
    // "null".
    String areaName = entity.getProvinceName() + entity.getCityName() + entity.getAreaName();
    tvAddressName.setText(areaName);
    tvName.setText(entity.getName());
    tvPhone.setText(entity.getMobile());
    tvShowAddress.setText(entity.getAddress());
    tvMedicalClass.setText(entity.getJob());

    // The URL list from ymrzjUrl backs the grid, the count label and every preview opened from a
    // click.
    List<String> list = AppHelper.splitToList(entity.getYmrzjUrl());

    PhotoGridAdapter adapter = new PhotoGridAdapter(this, list);
    // The label counts images against 6; for example, three URLs give "3/6".
    tvSize.setText(list.size() + "/6");
    //认证资料
    rvIcon.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
    rvIcon.setAdapter(adapter);
    // Clicking a cell starts the preview at that cell's position; the full list is turned into
    // PreviewEntity items on each click so the preview can page through every image.
    adapter.setOnItemClickListener((v, adapter1, position) -> {
      PreviewImagesEntity entity1 = new PreviewImagesEntity();
      entity1.setDefaultIndex(position);
      ArrayList<PreviewEntity> photoList = new ArrayList<>();
      for (String url : list) {
        PreviewEntity e = new PreviewEntity();
        e.setPath(url);
        photoList.add(e);
      }

      // Keys "mEntity" and "mPhotoList" carry the start index and the image list to the preview
      // route.
      Bundle b = new Bundle();
      b.putParcelable("mEntity", entity1);
      b.putParcelableArrayList("mPhotoList", photoList);
      ARouter.getInstance()
          .build("/App/ralvolor/photo/preview")
          .with(b)
          .navigation();
    });
  }

  @Override
  protected void initView() {
    StatusBarUtils.setLightMode(mActivity, true);
    // Starts the request for this record, passing this activity as both constructor arguments of
    // the presenter.
    new AuthUpdateDetailPresenter(this, this).onMessage(mId);
  }
}
