/*
 * Binds SplashActivity's ad image and countdown label from a root view, and routes taps on the
 * label through a debouncing listener to onClick. No click is bound for the image here; its
 * listener is set in tickCountdown. unbind clears both fields and the label's listener, and throws
 * if it is called a second time.
 */
package com.ralvolor.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewTvAdTime;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.imgSplash = Utils.findRequiredViewAsType(source, R.id.img_splash, "field 'imgSplash'", ImageView.class);
    // The label is both a field and a click target, so it is kept in viewTvAdTime for unbind.
    view = Utils.findRequiredView(source, R.id.tv_ad_time, "field 'tvAdTime' and method 'onClick'");
    target.tvAdTime = Utils.castView(view, R.id.tv_ad_time, "field 'tvAdTime'", TextView.class);
    viewTvAdTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSplash = null;
    target.tvAdTime = null;

    viewTvAdTime.setOnClickListener(null);
    viewTvAdTime = null;
  }
}
