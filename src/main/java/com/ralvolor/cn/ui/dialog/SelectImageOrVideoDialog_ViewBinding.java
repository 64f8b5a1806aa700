/*
 * Connects a SelectImageOrVideoDialog to its layout. The camera and photo rows are stored in the
 * dialog's fields, and together with the cancel row they are wired to onViewClicked through
 * debounced listeners. The cancel row is only a click target and is held just here. unbind may run
 * once: it removes all three listeners and drops the dialog reference.
 */
package com.ralvolor.cn.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;

public class SelectImageOrVideoDialog_ViewBinding implements Unbinder {
  private SelectImageOrVideoDialog target;

  private View cameraView;
  private View photoView;
  private View cancelView;

  @UiThread
  public SelectImageOrVideoDialog_ViewBinding(SelectImageOrVideoDialog target) {
    // The decor view holds the content set in init, so this works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectImageOrVideoDialog_ViewBinding(final SelectImageOrVideoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView comes first and castView second, because the same view serves both as a
    // field value and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_select_camera, "field 'tvSelectCamera' and method 'onViewClicked'");
    target.tvSelectCamera = Utils.castView(view, R.id.tv_select_camera, "field 'tvSelectCamera'", TextView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_photo, "field 'tvSelectPhoto' and method 'onViewClicked'");
    target.tvSelectPhoto = Utils.castView(view, R.id.tv_select_photo, "field 'tvSelectPhoto'", TextView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Requiring tv_cancel means the layout must contain it, even though the dialog has no field
    // for it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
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
    // Copied to a local so the dialog's fields can still be cleared after the reference is set to
    // null.
    SelectImageOrVideoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectCamera = null;
    target.tvSelectPhoto = null;

    cameraView.setOnClickListener(null);
    cameraView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
