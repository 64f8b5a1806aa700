/*
 * Binds the eleven views that the consultant update screen fills into fields of
 * CertificationConsultantUpdateActivity, including the photo grid RecyclerView and its count
 * label. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one accepts any root view. Every lookup is required, so the layout must already be
 * inflated. unbind clears all the fields and may run only once.
 */
package com.ralvolor.cn.ui.activity.certification.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;

/**
 * Holds the bound activity until unbind; null means the bindings are already cleared.
 */
public class CertificationConsultantUpdateActivity_ViewBinding implements Unbinder {
  private CertificationConsultantUpdateActivity target;

  @UiThread
  public CertificationConsultantUpdateActivity_ViewBinding(
      CertificationConsultantUpdateActivity target) {
    // The lookup starts at the decor view so any id in the content layout is reachable, provided
    // setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationConsultantUpdateActivity_ViewBinding(
      CertificationConsultantUpdateActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes Utils throw, and the quoted field name
    // appears in that error.
    target.imgSuccess = Utils.findRequiredViewAsType(source, R.id.img_success, "field 'imgSuccess'", ImageView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // The count label and the grid are looked up like the other views, so they must be present in
    // the layout.
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.rvIcon = Utils.findRequiredViewAsType(source, R.id.rv_icon, "field 'rvIcon'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMedicalClass = Utils.findRequiredViewAsType(source, R.id.tv_medical_class, "field 'tvMedicalClass'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvShowAddress = Utils.findRequiredViewAsType(source, R.id.tv_show_address, "field 'tvShowAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationConsultantUpdateActivity target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind always ends in this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views releases the old hierarchy, and any late access fails with a
    // NullPointerException rather than touching detached views.
    target.imgSuccess = null;
    target.tvSuccess = null;
    target.tvTime = null;
    target.tvMsg = null;
    target.tvSize = null;
    target.rvIcon = null;
    target.tvName = null;
    target.tvMedicalClass = null;
    target.tvPhone = null;
    target.tvAddressName = null;
    target.tvShowAddress = null;
  }
}
