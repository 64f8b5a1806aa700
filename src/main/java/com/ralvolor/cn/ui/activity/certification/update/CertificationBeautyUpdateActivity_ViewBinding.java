/*
 * Looks up the ten views that CertificationBeautyUpdateActivity uses and assigns them to its
 * fields. unbind clears those fields and rejects any later call. No click listeners are attached
 * here, because the activity sets its image tap handlers itself in fillUpdateInfo.
 */
package com.ralvolor.cn.ui.activity.certification.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;

public class CertificationBeautyUpdateActivity_ViewBinding implements Unbinder {
  private CertificationBeautyUpdateActivity target;

  @UiThread
  public CertificationBeautyUpdateActivity_ViewBinding(CertificationBeautyUpdateActivity target) {
    // Searches from the window's decor view, so every id must be in the activity's window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationBeautyUpdateActivity_ViewBinding(CertificationBeautyUpdateActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field from its description string if the id is
    // missing or the view is not of the given type.
    target.imgSuccess = Utils.findRequiredViewAsType(source, R.id.img_success, "field 'imgSuccess'", ImageView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.imgYlws = Utils.findRequiredViewAsType(source, R.id.img_ylws, "field 'imgYlws'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvShowAddress = Utils.findRequiredViewAsType(source, R.id.tv_show_address, "field 'tvShowAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationBeautyUpdateActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSuccess = null;
    target.tvSuccess = null;
    target.tvTime = null;
    target.tvMsg = null;
    target.imgPhoto = null;
    target.imgYlws = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddressName = null;
    target.tvShowAddress = null;
  }
}
