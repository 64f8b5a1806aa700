/*
 * Connects the certification update activity's ten view fields to views found by id, and later
 * clears them. The one-argument constructor searches the activity window's decor view; the
 * two-argument one can search any given root. unbind nulls every field and then the target, so a
 * second unbind throws IllegalStateException.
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

public class CertificationMedicalUpdateActivity_ViewBinding implements Unbinder {
  private CertificationMedicalUpdateActivity target;

  @UiThread
  public CertificationMedicalUpdateActivity_ViewBinding(CertificationMedicalUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationMedicalUpdateActivity_ViewBinding(CertificationMedicalUpdateActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing under source or
    // the view is not of the given type.
    target.imgSuccess = Utils.findRequiredViewAsType(source, R.id.img_success, "field 'imgSuccess'", ImageView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMedicalClass = Utils.findRequiredViewAsType(source, R.id.tv_medical_class, "field 'tvMedicalClass'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvShowAddress = Utils.findRequiredViewAsType(source, R.id.tv_show_address, "field 'tvShowAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationMedicalUpdateActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views of its window.
    target.imgSuccess = null;
    target.tvSuccess = null;
    target.tvTime = null;
    target.tvMsg = null;
    target.imgPhoto = null;
    target.tvName = null;
    target.tvMedicalClass = null;
    target.tvPhone = null;
    target.tvAddressName = null;
    target.tvShowAddress = null;
  }
}
