/*
 * Binds the thirteen views that the doctor update screen fills into fields of
 * CertificationDoctorUpdateActivity, including both photo grids and their count labels. The
 * one-argument constructor searches the activity's window decor view, while the two-argument one
 * accepts any root view. Every lookup is required, so the layout must already be inflated. unbind
 * nulls all the fields and may run only once.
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
public class CertificationDoctorUpdateActivity_ViewBinding implements Unbinder {
  private CertificationDoctorUpdateActivity target;

  @UiThread
  public CertificationDoctorUpdateActivity_ViewBinding(
      CertificationDoctorUpdateActivity target) {
    // Starting from the decor view reaches every id in the content layout, provided setContentView
    // has already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationDoctorUpdateActivity_ViewBinding(
      CertificationDoctorUpdateActivity target, View source) {
    this.target = target;

    // If an id is absent or the view has the wrong class, Utils throws, and the quoted field name
    // names the failing binding.
    target.imgSuccess = Utils.findRequiredViewAsType(source, R.id.img_success, "field 'imgSuccess'", ImageView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // Each grid is bound together with its count label; a layout lacking either one fails here.
    target.tvYszySize = Utils.findRequiredViewAsType(source, R.id.tv_yszy_size, "field 'tvYszySize'", TextView.class);
    target.rvYszy = Utils.findRequiredViewAsType(source, R.id.rv_yszy, "field 'rvYszy'", RecyclerView.class);
    target.tvYszcSize = Utils.findRequiredViewAsType(source, R.id.tv_yszc_size, "field 'tvYszcSize'", TextView.class);
    target.rvYszc = Utils.findRequiredViewAsType(source, R.id.rv_yszc, "field 'rvYszc'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMedicalClass = Utils.findRequiredViewAsType(source, R.id.tv_medical_class, "field 'tvMedicalClass'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvShowAddress = Utils.findRequiredViewAsType(source, R.id.tv_show_address, "field 'tvShowAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationDoctorUpdateActivity target = this.target;
    // The reference is cleared before any field, so a second unbind always throws here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field releases the old hierarchy, and any use after unbind fails with a
    // NullPointerException.
    target.imgSuccess = null;
    target.tvSuccess = null;
    target.tvTime = null;
    target.tvMsg = null;
    target.tvYszySize = null;
    target.rvYszy = null;
    target.tvYszcSize = null;
    target.rvYszc = null;
    target.tvName = null;
    target.tvMedicalClass = null;
    target.tvPhone = null;
    target.tvAddressName = null;
    target.tvShowAddress = null;
  }
}
