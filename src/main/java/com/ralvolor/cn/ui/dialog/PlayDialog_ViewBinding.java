/*
 * Connects a PlayDialog to its layout by storing tv_money in mTvMoney and sending clicks on
 * rl_ailpay and rl_wechatpay to onViewClicked through debounced listeners. The payment rows are
 * not stored in the dialog; this binder keeps them only so unbind can remove their listeners.
 * unbind works once, clearing mTvMoney and dropping the dialog reference.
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

public class PlayDialog_ViewBinding implements Unbinder {
  private PlayDialog target;

  private View aliPayView;
  private View wechatPayView;

  @UiThread
  public PlayDialog_ViewBinding(PlayDialog target) {
    // Searches from the window's decor view, which holds the layout set in PlayDialog.init.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayDialog_ViewBinding(final PlayDialog target, View source) {
    this.target = target;

    View view;
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ailpay, "method 'onViewClicked'");
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechatpay, "method 'onViewClicked'");
    wechatPayView = view;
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
    PlayDialog target = this.target;
    // A repeated unbind throws IllegalStateException here, before it can touch the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;

    aliPayView.setOnClickListener(null);
    aliPayView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
  }
}
