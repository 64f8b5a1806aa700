/*
 * Shows the review status and submitted details of a doctor certification update. initView asks
 * AuthUpdateDetailPresenter for the record named by mId. fillUpdateInfo renders an
 * AuthUpdateEntity as a status banner chosen by review flag, the text fields, and two independent
 * three-column photo grids. The two grids are fed from zyzgUrl and zydjUrl respectively, and each
 * has its own count label and click handler. Each handler opens the image preview through ARouter
 * with only its own grid's images.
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
@Route(path = "/App/ralvolor/certification/doctor/update")
public class CertificationDoctorUpdateActivity extends BaseUpdateCertificationActivity {

  @BindView(R.id.img_success)
  ImageView imgSuccess;
  @BindView(R.id.tv_success)
  TextView tvSuccess;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_msg)
  TextView tvMsg;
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
  /**
   * Record id assigned from the "mId" extra by the Autowired injector; it is public so the
   * injector can write it directly.
   */
  @Autowired
  public String mId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_certification_doctor_update;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void fillUpdateInfo(AuthUpdateEntity entity) {
    // Flags other than 2, 3 and 4 fall through to the default branch, which leaves the banner
    // untouched; the remaining fields are still filled.
    switch (entity.getReviewFlag()) {
      // 2: the update is under review, and the message warns that approval will overwrite the
      // current certification data.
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
      // 4: the update failed, and the reviewer's remark is shown as the message.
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
    // Province, city and area are concatenated directly; for example "A" + "B" + "C" becomes
    // "ABC", and a null part shows as "null".
    String areaName = entity.getProvinceName() + entity.getCityName() + entity.getAreaName();
    tvAddressName.setText(areaName);
    tvName.setText(entity.getName());
    tvPhone.setText(entity.getMobile());
    tvShowAddress.setText(entity.getAddress());
    tvMedicalClass.setText(entity.getJob());

    // The zyzgUrl list drives the rvYszy grid, the tvYszySize label and the previews opened from
    // that grid.
    List<String> yszyList = AppHelper.splitToList(entity.getZyzgUrl());

    PhotoGridAdapter yszyAdapter = new PhotoGridAdapter(this, yszyList);
    //认证资料
    rvYszy.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
    rvYszy.setAdapter(yszyAdapter);
    // The label counts images against 6; for example, two URLs give "2/6".
    tvYszySize.setText(yszyList.size() + "/6");
    // The handler closes over yszyList, so tapping a cell previews only that grid's images,
    // starting at the tapped position.
    yszyAdapter.setOnItemClickListener((v, adapter1, position) -> {
      PreviewImagesEntity entity1 = new PreviewImagesEntity();
      entity1.setDefaultIndex(position);
      // The preview list is rebuilt from the URLs on every click, one PreviewEntity per image.
      ArrayList<PreviewEntity> photoList = new ArrayList<>();
      for (String url : yszyList) {
        PreviewEntity e = new PreviewEntity();
        e.setPath(url);
        photoList.add(e);
      }

      Bundle b = new Bundle();
      b.putParcelable("mEntity", entity1);
      b.putParcelableArrayList("mPhotoList", photoList);
      ARouter.getInstance()
          .build("/App/ralvolor/photo/preview")
          .with(b)
          .navigation();
    });
    // The second grid uses the zydjUrl list in the same way, kept separate so each grid's previews
    // and count stay independent.
    List<String> yszcList = AppHelper.splitToList(entity.getZydjUrl());

    PhotoGridAdapter yszcAdapter = new PhotoGridAdapter(this, yszcList);
    // The count is computed from yszcList alone; for example, five URLs give "5/6".
    tvYszcSize.setText(yszcList.size() + "/6");
    //认证资料
    rvYszc.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
    rvYszc.setAdapter(yszcAdapter);
    // The handler captures yszcList rather than yszyList, so a position here indexes the second
    // grid's images.
    yszcAdapter.setOnItemClickListener((v, adapter1, position) -> {
      PreviewImagesEntity entity1 = new PreviewImagesEntity();
      entity1.setDefaultIndex(position);
      ArrayList<PreviewEntity> photoList = new ArrayList<>();
      for (String url : yszcList) {
        PreviewEntity e = new PreviewEntity();
        e.setPath(url);
        photoList.add(e);
      }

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
    // Requests the record for mId, passing this activity as both constructor arguments of the
    // presenter.
    new AuthUpdateDetailPresenter(this, this).onMessage(mId);
  }
}
