/*
 * Connects a StudioLiveFinishDialog to its layout by storing tv_msg, btn_continue and btn_finish
 * in the dialog's fields and routing taps on the two buttons to onViewClicked through debounced
 * listeners. unbind may run once: it clears the three fields, removes the two listeners and drops
 * the dialog reference, so the binder cannot be reused.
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

public class StudioLiveFinishDialog_ViewBinding implements Unbinder {
  private StudioLiveFinishDialog target;

  /**
   * The button views are also held here so unbind can detach their listeners after the dialog's
   * fields are cleared.
   */
  private View continueView;
  private View finishView;

  @UiThread
  public StudioLiveFinishDialog_ViewBinding(StudioLiveFinishDialog target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudioLiveFinishDialog_ViewBinding(final StudioLiveFinishDialog target, View source) {
    this.target = target;

    View view;
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'mBtnContinue' and method 'onViewClicked'");
    target.mBtnContinue = Utils.castView(view, R.id.btn_continue, "field 'mBtnContinue'", TextView.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onViewClicked'");
    target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", TextView.class);
    finishView = view;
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
    StudioLiveFinishDialog target = this.target;
    // Guards against a second unbind, which would otherwise reach the nulled button views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMsg = null;
    target.mBtnContinue = null;
    target.mBtnFinish = null;

    continueView.setOnClickListener(null);
    continueView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
