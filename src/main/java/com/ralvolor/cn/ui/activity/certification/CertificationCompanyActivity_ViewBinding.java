/*
 * Binds the certification form's views to the activity's fields and routes clicks on seven views
 * to onViewClicked. The constructor looks up each view under the given root, failing on any view
 * that is missing or of the wrong type. It keeps the clickable views so unbind can detach their
 * listeners. unbind clears the activity's fields and listeners and may be called only once.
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

public class CertificationCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call to unbind is detected.
   */
  private CertificationCompanyActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View viewMedicalClass;

  private View viewAddressName;

  private View viewFlImg;

  private View viewImgPhoto;

  private View viewCommit;

  private View viewImgClose;

  private View viewImgPreview;

  @UiThread
  public CertificationCompanyActivity_ViewBinding(CertificationCompanyActivity target) {
    // Uses the window's decor view as the root so that every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationCompanyActivity_ViewBinding(final CertificationCompanyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The string
    // names the field for that error message.
    target.mRlReminder = Utils.findRequiredViewAsType(source, R.id.rl_reminder, "field 'mRlReminder'", RelativeLayout.class);
    target.mEdtMedicalName = Utils.findRequiredViewAsType(source, R.id.edt_medical_name, "field 'mEdtMedicalName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_medical_class, "field 'mTvMedicalClass' and method 'onViewClicked'");
    target.mTvMedicalClass = Utils.castView(view, R.id.tv_medical_class, "field 'mTvMedicalClass'", TextView.class);
    viewMedicalClass = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not open the picker or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address_name, "field 'mTvAddressName' and method 'onViewClicked'");
    target.mTvAddressName = Utils.castView(view, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
    viewAddressName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fl_img, "field 'mFlImg' and method 'onViewClicked'");
    target.mFlImg = Utils.castView(view, R.id.fl_img, "field 'mFlImg'", FrameLayout.class);
    viewFlImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'mImgPhoto' and method 'onViewClicked'");
    target.mImgPhoto = Utils.castView(view, R.id.img_photo, "field 'mImgPhoto'", ImageView.class);
    viewImgPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // These three views are looked up only to attach listeners; the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_preview, "method 'onViewClicked'");
    viewImgPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationCompanyActivity target = this.target;
    // A second call fails here rather than calling setOnClickListener on view fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views. Any later use of these fields in the activity raises
    // a NullPointerException.
    target.mRlReminder = null;
    target.mEdtMedicalName = null;
    target.mTvMedicalClass = null;
    target.mEdtPhone = null;
    target.mTvAddressName = null;
    target.mEdtAddress = null;
    target.mFlImg = null;
    target.mImgPhoto = null;
    target.titleBar = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity.
    viewMedicalClass.setOnClickListener(null);
    viewMedicalClass = null;
    viewAddressName.setOnClickListener(null);
    viewAddressName = null;
    viewFlImg.setOnClickListener(null);
    viewFlImg = null;
    viewImgPhoto.setOnClickListener(null);
    viewImgPhoto = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewImgPreview.setOnClickListener(null);
    viewImgPreview = null;
  }
}
