/*
 * Connects PayOrderActivity's fields and click handler to its layout views, and undoes the
 * connection in unbind. The constructor looks up seven views by id into the activity's fields. It
 * hooks the two channel rows and the pay button to onViewClicked, and keeps those three views so
 * unbind can detach their listeners.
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

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity mTarget;

  private View mAilpayView;

  private View mWxPayView;

  private View mPayView;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // With no root given, lookups search the whole window starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    mTarget = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type, so a layout
    // change fails here at bind time rather than later.
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mTvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'mTvOrderTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mImgAilpay = Utils.findRequiredViewAsType(source, R.id.img_ailpay, "field 'mImgAilpay'", ImageView.class);
    target.mImgWechatpay = Utils.findRequiredViewAsType(source, R.id.img_wechatpay, "field 'mImgWechatpay'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ailpay, "method 'onViewClicked'");
    mAilpayView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous debounced click
    // has been handled, which keeps a quick double tap on pay from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_pay, "method 'onViewClicked'");
    mWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    mPayView = view;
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
    PayOrderActivity target = mTarget;
    // A second unbind throws, since the first one set mTarget to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mImgIcon = null;
    target.mTvOrderTitle = null;
    target.mTvPrice = null;
    target.mTvOrderPrice = null;
    target.mImgAilpay = null;
    target.mImgWechatpay = null;
    target.mTvMoney = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // classes that captured target.
    mAilpayView.setOnClickListener(null);
    mAilpayView = null;
    mWxPayView.setOnClickListener(null);
    mWxPayView = null;
    mPayView.setOnClickListener(null);
    mPayView = null;
  }
}
