/*
 * Connects ChooseNameDialog's fields and click handler to views found under a root view, and
 * undoes that in unbind. The constructor looks up each required id and casts it to the field's
 * type. It routes debounced taps on both buttons to onViewClicked. The two clickable views are
 * kept so unbind can detach their listeners, and unbind may run only once before it throws.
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
import com.ralvolor.cn.ui.widget.NumberPickerView;

public class ChooseNameDialog_ViewBinding implements Unbinder {
  private ChooseNameDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public ChooseNameDialog_ViewBinding(ChooseNameDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's content must already be
    // set; a missing id makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseNameDialog_ViewBinding(final ChooseNameDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // Debounced, so a repeat tap that arrives before the listener re-enables itself is dropped
    // instead of reaching onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mNumberPickerView = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'mNumberPickerView'", NumberPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseNameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call fails the check above instead
    // of clearing twice.
    this.target = null;

    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mViewLine = null;
    target.mNumberPickerView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
