/*
 * Binds AptitudesActivity's fields to views found under a source view and sends clicks on three
 * views to onViewClicked. Each clickable view is also kept in a field here so that unbind can
 * detach its listener. Clicks pass through DebouncingOnClickListener, which filters quick repeat
 * clicks. unbind nulls the activity's view fields and removes the listeners; calling it twice
 * throws IllegalStateException.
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
import com.ralvolor.cn.jsbridge.XWalkWebView;
import com.ralvolor.cn.ui.widget.TitleBarLayout;

public class AptitudesActivity_ViewBinding implements Unbinder {
  private AptitudesActivity target;

  private View imgAttestationView;

  private View tvConfirmView;

  private View tvAttestationView;

  @UiThread
  public AptitudesActivity_ViewBinding(AptitudesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AptitudesActivity_ViewBinding(final AptitudesActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    // A single lookup serves both the field and the click binding. castView fails if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_attestation, "field 'mImgAttestation' and method 'onViewClicked'");
    target.mImgAttestation = Utils.castView(view, R.id.img_attestation, "field 'mImgAttestation'", ImageView.class);
    imgAttestationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target, so it keeps a reference to the
        // activity until it is detached in unbind.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", XWalkWebView.class);
    // tv_attestation has no field on the activity. It is looked up only to attach the click
    // handler, and it is stored so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_attestation, "method 'onViewClicked'");
    tvAttestationView = view;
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
    AptitudesActivity target = this.target;
    // target is nulled right after this check, so a second unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mImgAttestation = null;
    target.mTvConfirm = null;
    target.webView = null;

    // Removing the listeners drops their captured reference to the activity.
    imgAttestationView.setOnClickListener(null);
    imgAttestationView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvAttestationView.setOnClickListener(null);
    tvAttestationView = null;
  }
}
