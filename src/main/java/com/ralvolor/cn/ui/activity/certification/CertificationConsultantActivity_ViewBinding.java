/*
 * Binds the consultant certification activity's views for ButterKnife. The constructor looks up
 * each required view by id and casts it into the activity's field. For the five clickable views it
 * also attaches a DebouncingOnClickListener that forwards to onViewClicked. References to those
 * five views are kept so that unbind can detach their listeners. unbind nulls every bound field
 * and the target, and a second call throws.
 */
package com.ralvolor.cn.ui.activity.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;
import com.ralvolor.cn.ui.widget.TitleBarLayout;

public class CertificationConsultantActivity_ViewBinding implements Unbinder {
  private CertificationConsultantActivity target;

  /**
   * Held only so unbind can clear this view's click listener; the four view fields below serve the
   * same purpose.
   */
  private View viewAddressName;

  private View viewMedicalClass;

  private View viewClose;

  private View viewCommit;

  private View viewPreview;

  @UiThread
  public CertificationConsultantActivity_ViewBinding(CertificationConsultantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationConsultantActivity_ViewBinding(final CertificationConsultantActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name when the id is missing or has
    // another type, so a layout change fails at bind time.
    target.mRlReminder = Utils.findRequiredViewAsType(source, R.id.rl_reminder, "field 'mRlReminder'", RelativeLayout.class);
    target.mEdtMedicalName = Utils.findRequiredViewAsType(source, R.id.edt_medical_name, "field 'mEdtMedicalName'", EditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    // The address and occupation labels are both fields and click targets, so each view is found
    // once, cast into its field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_address_name, "field 'mTvAddressName' and method 'onViewClicked'");
    target.mTvAddressName = Utils.castView(view, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
    viewAddressName = view;
    // Debouncing drops clicks that arrive in quick succession, which keeps a double tap from
    // running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_medical_class, "field 'mTvMedicalClass' and method 'onViewClicked'");
    target.mTvMedicalClass = Utils.castView(view, R.id.tv_medical_class, "field 'mTvMedicalClass'", TextView.class);
    viewMedicalClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvIcon = Utils.findRequiredViewAsType(source, R.id.rv_icon, "field 'rvIcon'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // The close, commit and preview views have no field in the activity and are reached only
    // through their listeners.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_preview, "method 'onViewClicked'");
    viewPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationConsultantActivity target = this.target;
    // Guards against a double unbind: target is cleared first, so a repeat call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlReminder = null;
    target.mEdtMedicalName = null;
    target.mEdtPhone = null;
    target.mTvAddressName = null;
    target.mEdtAddress = null;
    target.mTvMedicalClass = null;
    target.rvIcon = null;
    target.titleBar = null;

    // Clearing each listener drops the view's reference to the anonymous class, which holds the
    // activity.
    viewAddressName.setOnClickListener(null);
    viewAddressName = null;
    viewMedicalClass.setOnClickListener(null);
    viewMedicalClass = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewPreview.setOnClickListener(null);
    viewPreview = null;
  }
}
