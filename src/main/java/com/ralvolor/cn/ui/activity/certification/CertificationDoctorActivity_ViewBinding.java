/*
 * Binds the views of the doctor certification layout into fields of CertificationDoctorActivity
 * and sends clicks on seven of those views to its single onViewClicked handler, which tells them
 * apart by view id. Construction must happen on the UI thread after the layout is set, because
 * every lookup is required and fails at once if an id is absent or has the wrong type. The binding
 * keeps each clickable view in a private field so that unbind can detach its listener. After
 * unbind, the activity's bound fields are null and a second unbind throws.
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

/**
 * Holds the target until unbind, and holds each view that got a click listener. Plain field-only
 * views are not kept here because they need no listener cleanup.
 */
public class CertificationDoctorActivity_ViewBinding implements Unbinder {
  private CertificationDoctorActivity target;

  private View medicalClassView;

  private View addressNameView;

  private View closeView;

  private View commitView;

  private View yszyImgView;

  private View yszyImg2View;

  private View previewView;

  /**
   * For activities, the binding looks up ids under the window's decor view, so ids anywhere in the
   * content layout are found.
   */
  @UiThread
  public CertificationDoctorActivity_ViewBinding(CertificationDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a description string that ButterKnife puts in its error message when the id
   * is missing or the cast fails. This makes a layout mismatch name the field or method that
   * needed it.
   */
  @UiThread
  public CertificationDoctorActivity_ViewBinding(final CertificationDoctorActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRlReminder = Utils.findRequiredViewAsType(source, R.id.rl_reminder, "field 'mRlReminder'", RelativeLayout.class);
    target.mEdtMedicalName = Utils.findRequiredViewAsType(source, R.id.edt_medical_name, "field 'mEdtMedicalName'", EditText.class);
    // This view serves both as a typed field and as a click source, so it is found once as a plain
    // View, cast for the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_medical_class, "field 'mTvMedicalClass' and method 'onViewClicked'");
    target.mTvMedicalClass = Utils.castView(view, R.id.tv_medical_class, "field 'mTvMedicalClass'", TextView.class);
    medicalClassView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // pending, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address_name, "field 'mTvAddressName' and method 'onViewClicked'");
    target.mTvAddressName = Utils.castView(view, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
    addressNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", EditText.class);
    // These RecyclerViews and counters are bound as fields only; the activity fills them itself
    // and gets no click routing for them.
    target.rvYszy = Utils.findRequiredViewAsType(source, R.id.rv_yszy, "field 'rvYszy'", RecyclerView.class);
    target.rvYszc = Utils.findRequiredViewAsType(source, R.id.rv_yszc, "field 'rvYszc'", RecyclerView.class);
    target.tvYszySize = Utils.findRequiredViewAsType(source, R.id.tv_yszy_size, "field 'tvYszySize'", TextView.class);
    target.tvYscySize = Utils.findRequiredViewAsType(source, R.id.tv_yszc_size, "field 'tvYscySize'", TextView.class);
    target.tvYszc = Utils.findRequiredViewAsType(source, R.id.tv_yszc, "field 'tvYszc'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // The close, commit, two image and preview views are click-only: nothing is stored on the
    // activity, only the local reference needed by unbind.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_yszy, "method 'onViewClicked'");
    yszyImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_yszy2, "method 'onViewClicked'");
    yszyImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_preview, "method 'onViewClicked'");
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Marked CallSuper so that any subclass which overrides unbind still runs this cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared first, so a repeated call reaches the
    // null check and throws instead of clearing twice.
    CertificationDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from keeping references to views after the binding is
    // released.
    target.mRlReminder = null;
    target.mEdtMedicalName = null;
    target.mTvMedicalClass = null;
    target.mEdtPhone = null;
    target.mTvAddressName = null;
    target.mEdtAddress = null;
    target.rvYszy = null;
    target.rvYszc = null;
    target.tvYszySize = null;
    target.tvYscySize = null;
    target.tvYszc = null;
    target.titleBar = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach the
    // released activity.
    medicalClassView.setOnClickListener(null);
    medicalClassView = null;
    addressNameView.setOnClickListener(null);
    addressNameView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    yszyImgView.setOnClickListener(null);
    yszyImgView = null;
    yszyImg2View.setOnClickListener(null);
    yszyImg2View = null;
    previewView.setOnClickListener(null);
    previewView = null;
  }
}
