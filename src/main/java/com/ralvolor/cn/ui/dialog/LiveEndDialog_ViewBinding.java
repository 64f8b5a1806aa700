/*
 * Binds LiveEndDialog's icon and its two text views by id from the dialog window, and sends
 * debounced tv_back taps to onViewClicked. unbind clears those fields, detaches the click listener
 * and throws if it is called a second time.
 */
package com.ralvolor.cn.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;

public class LiveEndDialog_ViewBinding implements Unbinder {
  private LiveEndDialog target;

  private View viewTvBack;

  @UiThread
  public LiveEndDialog_ViewBinding(LiveEndDialog target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveEndDialog_ViewBinding(final LiveEndDialog target, View source) {
    this.target = target;

    View view;
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJon = Utils.findRequiredViewAsType(source, R.id.tv_jon, "field 'tvJon'", TextView.class);
    // tv_back has no field on the dialog; its view is kept here only so that unbind can remove its
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewTvBack = view;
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
    LiveEndDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind is rejected by the null check
    // above.
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
    target.tvJon = null;

    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
