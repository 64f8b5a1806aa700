/*
 * Connects a GiftFullscreenDialog to its layout. The constructor looks up the radio group, money
 * text, gift pager, purchase text and dot row by id and stores them in the dialog's fields. It
 * then routes page selection to onPageSelected and purchase taps to onViewClicked. unbind reverses
 * this by clearing the dialog's fields and detaching both listeners, and it may run only once per
 * binding.
 */
package com.ralvolor.cn.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;

public class GiftFullscreenDialog_ViewBinding implements Unbinder {
  private GiftFullscreenDialog target;

  private View viewVpGift;

  /**
   * Kept so that unbind can remove this exact listener instance from the pager.
   */
  private ViewPager.OnPageChangeListener viewVpGiftOnPageChangeListener;

  private View viewTvPurchase;

  @UiThread
  public GiftFullscreenDialog_ViewBinding(GiftFullscreenDialog target) {
    // Binds against the decor view of the dialog window, so the dialog's content must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftFullscreenDialog_ViewBinding(final GiftFullscreenDialog target, View source) {
    this.target = target;

    View view;
    target.mRgNumber = Utils.findRequiredViewAsType(source, R.id.rg_number, "field 'mRgNumber'", RadioGroup.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vp_gift, "field 'mVpGift' and method 'onPageSelected'");
    target.mVpGift = Utils.castView(view, R.id.vp_gift, "field 'mVpGift'", ViewPager.class);
    viewVpGift = view;
    // Only page selection is forwarded to the dialog; scroll offsets and scroll-state changes are
    // ignored.
    viewVpGiftOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewVpGiftOnPageChangeListener);
    view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'mTvPurchase' and method 'onViewClicked'");
    target.mTvPurchase = Utils.castView(view, R.id.tv_purchase, "field 'mTvPurchase'", TextView.class);
    viewTvPurchase = view;
    // Because this listener debounces, a rapid repeat tap on purchase does not reach onViewClicked
    // a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftFullscreenDialog target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgNumber = null;
    target.mTvMoney = null;
    target.mVpGift = null;
    target.mTvPurchase = null;
    target.mLinearLayout = null;

    ((ViewPager) viewVpGift).removeOnPageChangeListener(viewVpGiftOnPageChangeListener);
    viewVpGiftOnPageChangeListener = null;
    viewVpGift = null;
    viewTvPurchase.setOnClickListener(null);
    viewTvPurchase = null;
  }
}
