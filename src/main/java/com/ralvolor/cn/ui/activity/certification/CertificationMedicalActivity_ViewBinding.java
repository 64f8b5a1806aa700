/*
 * Binds the views of the medical certification layout into CertificationMedicalActivity's
 * ButterKnife fields and routes clicks on seven of them to its onViewClicked handler. It must be
 * built on the UI thread after the layout exists, because every id lookup is required. Each
 * clickable view is also kept here so that unbind can remove its listener. unbind clears all ten
 * activity fields and every listener, and a second call throws.
 */
package com.ralvolor.cn.ui.activity.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;
import com.ralvolor.cn.ui.widget.TitleBarLayout;

/**
 * The seven view fields exist only so that unbind can detach the listeners set in the constructor.
 */
public class CertificationMedicalActivity_ViewBinding implements Unbinder {
  private CertificationMedicalActivity target;

  private View medicalClassView;

  private View addressNameView;

  private View flImgView;

  private View imgPhotoView;

  private View commitView;

  private View closeView;

  private View previewView;

  /**
   * For activities, lookups run under the window's decor view, so any id in the content layout is
   * found.
   */
  @UiThread
  public CertificationMedicalActivity_ViewBinding(CertificationMedicalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups carry field and method descriptions for ButterKnife's error message, so a missing
   * or mistyped id names what needed it.
   */
  @UiThread
  public CertificationMedicalActivity_ViewBinding(final CertificationMedicalActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRlReminder = Utils.findRequiredViewAsType(source, R.id.rl_reminder, "field 'mRlReminder'", RelativeLayout.class);
    target.mEdtMedicalName = Utils.findRequiredViewAsType(source, R.id.edt_medical_name, "field 'mEdtMedicalName'", EditText.class);
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_medical_class, "field 'mTvMedicalClass' and method 'onViewClicked'");
    target.mTvMedicalClass = Utils.castView(view, R.id.tv_medical_class, "field 'mTvMedicalClass'", TextView.class);
    medicalClassView = view;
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
    // The placeholder frame and the photo are both bound and clickable. The activity switches
    // which one is visible, and whichever is showing opens the image picker.
    view = Utils.findRequiredView(source, R.id.fl_img, "field 'mFlImg' and method 'onViewClicked'");
    target.mFlImg = Utils.castView(view, R.id.fl_img, "field 'mFlImg'", FrameLayout.class);
    flImgView = view;
    // Debouncing drops clicks that arrive while an earlier debounced click is still pending, which
    // keeps a double tap from opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'mImgPhoto' and method 'onViewClicked'");
    target.mImgPhoto = Utils.castView(view, R.id.img_photo, "field 'mImgPhoto'", ImageView.class);
    imgPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The commit view is both a field and a click source, so it is found once as a View, cast for
    // the field and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // The close and preview views are click-only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    closeView = view;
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
   * CallSuper makes sure a subclass that overrides unbind still runs this cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is taken into a local and the field cleared before any work, so a repeated unbind
    // fails at the null check.
    CertificationMedicalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after the binding is released.
    target.mRlReminder = null;
    target.mEdtMedicalName = null;
    target.mEdtAddress = null;
    target.mTvMedicalClass = null;
    target.mEdtPhone = null;
    target.mTvAddressName = null;
    target.mFlImg = null;
    target.mImgPhoto = null;
    target.mTvCommit = null;
    target.titleBar = null;

    // Detaching each listener before dropping the reference keeps late clicks from reaching the
    // released activity.
    medicalClassView.setOnClickListener(null);
    medicalClassView = null;
    addressNameView.setOnClickListener(null);
    addressNameView = null;
    flImgView.setOnClickListener(null);
    flImgView = null;
    imgPhotoView.setOnClickListener(null);
    imgPhotoView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    previewView.setOnClickListener(null);
    previewView = null;
  }
}
