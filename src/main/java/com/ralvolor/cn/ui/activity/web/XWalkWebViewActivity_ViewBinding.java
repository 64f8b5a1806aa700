/*
 * Binds the activity's web view and keyboard layout fields to the views with ids web_view and
 * keyboard_layout, searching the window's decor view by default. Butterknife's
 * findRequiredViewAsType fails with a message naming the field when a view is missing or has the
 * wrong type. unbind nulls both fields and may run only once.
 */
package com.ralvolor.cn.ui.activity.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;
import com.ralvolor.cn.jsbridge.XWalkWebView;
import com.ralvolor.cn.ui.widget.KeyboardLayout;

public class XWalkWebViewActivity_ViewBinding implements Unbinder {
  private XWalkWebViewActivity target;

  @UiThread
  public XWalkWebViewActivity_ViewBinding(XWalkWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XWalkWebViewActivity_ViewBinding(XWalkWebViewActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", XWalkWebView.class);
    target.mKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'mKeyboardLayout'", KeyboardLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XWalkWebViewActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mKeyboardLayout = null;
  }
}
