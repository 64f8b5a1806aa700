/*
 * Binds OperateTypeDialog's two tag layouts and two title texts by id, and sends debounced cancel
 * and confirm taps to onViewClicked. unbind nulls those four fields, detaches both click listeners
 * and throws if it is called a second time.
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
import com.ralvolor.cn.ui.widget.TagFlowLayout;

public class OperateTypeDialog_ViewBinding implements Unbinder {
  private OperateTypeDialog target;

  private View viewTvCancel;

  private View viewTvConfirm;

  @UiThread
  public OperateTypeDialog_ViewBinding(OperateTypeDialog target) {
    // Uses the decor view of the dialog window as the search root, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperateTypeDialog_ViewBinding(final OperateTypeDialog target, View source) {
    this.target = target;

    View view;
    target.mTabBeauty = Utils.findRequiredViewAsType(source, R.id.tab_beauty, "field 'mTabBeauty'", TagFlowLayout.class);
    target.mTabLiving = Utils.findRequiredViewAsType(source, R.id.tab_living, "field 'mTabLiving'", TagFlowLayout.class);
    target.mTvMedicalBeauty = Utils.findRequiredViewAsType(source, R.id.tv_medical_beauty, "field 'mTvMedicalBeauty'", TextView.class);
    target.mTvLivingBeauty = Utils.findRequiredViewAsType(source, R.id.tv_living_beauty, "field 'mTvLivingBeauty'", TextView.class);
    // These views are not stored on the dialog; keeping them here lets unbind clear their click
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    // Because the listener debounces, a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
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
    OperateTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above reject any later call.
    this.target = null;

    target.mTabBeauty = null;
    target.mTabLiving = null;
    target.mTvMedicalBeauty = null;
    target.mTvLivingBeauty = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
