/*
 * Binds OccupationTypeDialog's three tag layouts and three title texts by id from the dialog
 * window. Debounced taps on both cancel and confirm go to the single onViewClicked, which tells
 * them apart by view id. unbind clears the six fields, removes both click listeners and may run
 * only once.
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

public class OccupationTypeDialog_ViewBinding implements Unbinder {
  private OccupationTypeDialog target;

  private View viewTvCancel;

  private View viewTvConfirm;

  @UiThread
  public OccupationTypeDialog_ViewBinding(OccupationTypeDialog target) {
    // Searches the window's decor view, so the dialog must have set its content view already, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OccupationTypeDialog_ViewBinding(final OccupationTypeDialog target, View source) {
    this.target = target;

    View view;
    target.tabInstitution = Utils.findRequiredViewAsType(source, R.id.tab_institution, "field 'tabInstitution'", TagFlowLayout.class);
    target.tabVendor = Utils.findRequiredViewAsType(source, R.id.tab_vendor, "field 'tabVendor'", TagFlowLayout.class);
    target.tabOccupation = Utils.findRequiredViewAsType(source, R.id.tab_occupation, "field 'tabOccupation'", TagFlowLayout.class);
    target.mTvInstitution = Utils.findRequiredViewAsType(source, R.id.tv_institution, "field 'mTvInstitution'", TextView.class);
    target.mTvOccupationVendor = Utils.findRequiredViewAsType(source, R.id.tv_occupation_vendor, "field 'mTvOccupationVendor'", TextView.class);
    target.mTvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'mTvOccupation'", TextView.class);
    // Cancel and confirm have no fields on the dialog; their views are held here only so that
    // unbind can detach the listeners.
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
    OccupationTypeDialog target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabInstitution = null;
    target.tabVendor = null;
    target.tabOccupation = null;
    target.mTvInstitution = null;
    target.mTvOccupationVendor = null;
    target.mTvOccupation = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
