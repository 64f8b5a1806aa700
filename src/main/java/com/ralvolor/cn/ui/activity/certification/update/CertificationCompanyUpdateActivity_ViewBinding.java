/*
 * Binds the ten views that the company update screen fills into fields of
 * CertificationCompanyUpdateActivity, and later clears those fields. The one-argument constructor
 * searches the activity's window decor view, while the two-argument one accepts any root view.
 * Binding has to happen after the layout is inflated, because every lookup is required. unbind may
 * run only once, since the first call drops the target and a second call throws.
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

/**
 * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
 */
public class CertificationCompanyUpdateActivity_ViewBinding implements Unbinder {
  private CertificationCompanyUpdateActivity target;

  @UiThread
  public CertificationCompanyUpdateActivity_ViewBinding(
      CertificationCompanyUpdateActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it, provided setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationCompanyUpdateActivity_ViewBinding(
      CertificationCompanyUpdateActivity target, View source) {
    this.target = target;

    // Each lookup is mandatory: if the id is missing from source or the view is not of the given
    // class, Utils throws, and the quoted field name identifies the culprit in the error.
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
    CertificationCompanyUpdateActivity target = this.target;
    // The reference is dropped before the fields are nulled, so any repeated unbind lands here and
    // fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the old view hierarchy be collected, and makes a late access
    // fail with a NullPointerException instead of touching detached views.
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
