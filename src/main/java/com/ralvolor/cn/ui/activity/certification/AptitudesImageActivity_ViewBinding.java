/*
 * Binds AptitudesImageActivity's five tile ImageViews and its next TextView to views found under a
 * source view. Each of the six also gets a DebouncingOnClickListener that calls onViewClicked. A
 * single findRequiredView call feeds both the field, checked by castView, and the listener, and
 * the same view is stored here for unbind. unbind nulls the activity's fields, then removes and
 * forgets each listener. Because target is cleared on the first call, a second call throws
 * IllegalStateException.
 */
package com.ralvolor.cn.ui.activity.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;

public class AptitudesImageActivity_ViewBinding implements Unbinder {
  private AptitudesImageActivity target;

  private View institutionView;

  private View doctoView;

  private View counseloView;

  private View beautyParlorView;

  private View companyView;

  private View nextView;

  @UiThread
  public AptitudesImageActivity_ViewBinding(AptitudesImageActivity target) {
    // Defaults the search root to the window's decor view, so the activity's layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AptitudesImageActivity_ViewBinding(final AptitudesImageActivity target, View source) {
    this.target = target;

    View view;
    // Fails if img_institution is missing from the layout or is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_institution, "field 'mImgInstitution' and method 'onViewClicked'");
    target.mImgInstitution = Utils.castView(view, R.id.img_institution, "field 'mImgInstitution'", ImageView.class);
    institutionView = view;
    // DebouncingOnClickListener filters quick repeat taps before onViewClicked runs; it captures
    // the final target until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_docto, "field 'mImgDocto' and method 'onViewClicked'");
    target.mImgDocto = Utils.castView(view, R.id.img_docto, "field 'mImgDocto'", ImageView.class);
    doctoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_counselo, "field 'mImgCounselo' and method 'onViewClicked'");
    target.mImgCounselo = Utils.castView(view, R.id.img_counselo, "field 'mImgCounselo'", ImageView.class);
    counseloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_beauty_parlor, "field 'mImgBeautyParlor' and method 'onViewClicked'");
    target.mImgBeautyParlor = Utils.castView(view, R.id.img_beauty_parlor, "field 'mImgBeautyParlor'", ImageView.class);
    beautyParlorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_company, "field 'mImgCompany' and method 'onViewClicked'");
    target.mImgCompany = Utils.castView(view, R.id.img_company, "field 'mImgCompany'", ImageView.class);
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_next is cast to TextView, unlike the five ImageView tiles above.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    nextView = view;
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
    AptitudesImageActivity target = this.target;
    // target is nulled right after this check, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgInstitution = null;
    target.mImgDocto = null;
    target.mImgCounselo = null;
    target.mImgBeautyParlor = null;
    target.mImgCompany = null;
    target.mTvNext = null;

    // Detaching each stored view's listener drops its captured reference to the activity.
    institutionView.setOnClickListener(null);
    institutionView = null;
    doctoView.setOnClickListener(null);
    doctoView = null;
    counseloView.setOnClickListener(null);
    counseloView = null;
    beautyParlorView.setOnClickListener(null);
    beautyParlorView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
