/*
 * Binds a PlayFullscreenDialog the same way PlayDialog_ViewBinding binds a PlayDialog: tv_money
 * goes into mTvMoney, and taps on rl_ailpay and rl_wechatpay reach onViewClicked through debounced
 * listeners. The two row views are held here only for unbind. unbind may run once and clears the
 * field, the listeners and the dialog reference.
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

public class PlayFullscreenDialog_ViewBinding implements Unbinder {
  private PlayFullscreenDialog target;

  private View aliPayView;
  private View wechatPayView;

  @UiThread
  public PlayFullscreenDialog_ViewBinding(PlayFullscreenDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayFullscreenDialog_ViewBinding(final PlayFullscreenDialog target, View source) {
    this.target = target;

    View view;
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // If rl_ailpay is missing, findRequiredView throws, and the description names onViewClicked as
    // the member that needed it.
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
    PlayFullscreenDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the dialog no longer holds the view after unbind.
    target.mTvMoney = null;

    aliPayView.setOnClickListener(null);
    aliPayView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
  }
}
