/*
 * Binds RetrieveActivity's title bar, send-code button and two text fields to its fields, and
 * wires the send-code and next buttons to onViewClicked through debouncing listeners. The
 * constructor's lookups throw if an id is missing from the layout, and unbind clears everything
 * and may run only once.
 */
package com.ralvolor.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;
import com.ralvolor.cn.ui.widget.TextViewCountDownView;
import com.ralvolor.cn.ui.widget.TitleBarLayout;

public class RetrieveActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are gone, and a second unbind throws.
   */
  private RetrieveActivity target;

  private View btGetSmsCodeView;

  private View nextView;

  @UiThread
  public RetrieveActivity_ViewBinding(RetrieveActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrieveActivity_ViewBinding(final RetrieveActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_get_sms_code, "field 'mBtGetSmsCode' and method 'onViewClicked'");
    target.mBtGetSmsCode = Utils.castView(view, R.id.bt_get_sms_code, "field 'mBtGetSmsCode'", TextViewCountDownView.class);
    btGetSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The next button has no activity field; this reference is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    nextView = view;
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
    RetrieveActivity target = this.target;
    // Rejects a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mBtGetSmsCode = null;
    target.mEtAccount = null;
    target.mEtCode = null;

    // Detaching the listeners before dropping the references stops the views from keeping the
    // activity reachable.
    btGetSmsCodeView.setOnClickListener(null);
    btGetSmsCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
