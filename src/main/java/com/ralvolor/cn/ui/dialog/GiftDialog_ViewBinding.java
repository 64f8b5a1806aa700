/*
 * Connects GiftDialog's fields and callbacks to views under a root view, and detaches them in
 * unbind. The constructor finds each required id and casts it to the field's type. It registers a
 * page-change listener that forwards only page selection to onPageSelected, and it routes
 * debounced purchase taps to onViewClicked. The pager, its listener and the purchase view are kept
 * so unbind can remove exactly what was added; unbind may run once, then throws.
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

public class GiftDialog_ViewBinding implements Unbinder {
  private GiftDialog target;

  private View pagerView;

  private ViewPager.OnPageChangeListener pageChangeListener;

  private View purchaseView;

  @UiThread
  public GiftDialog_ViewBinding(GiftDialog target) {
    // Roots the lookups at the dialog window's decor view, so the content layout must be set
    // first; a missing id makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftDialog_ViewBinding(final GiftDialog target, View source) {
    this.target = target;

    View view;
    target.mRgNumber = Utils.findRequiredViewAsType(source, R.id.rg_number, "field 'mRgNumber'", RadioGroup.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vp_gift, "field 'mVpGift' and method 'onPageSelected'");
    target.mVpGift = Utils.castView(view, R.id.vp_gift, "field 'mVpGift'", ViewPager.class);
    pagerView = view;
    // Scroll callbacks do nothing; only page selection reaches the dialog, which refreshes pages
    // and moves the dot highlight.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'mTvPurchase' and method 'onViewClicked'");
    target.mTvPurchase = Utils.castView(view, R.id.tv_purchase, "field 'mTvPurchase'", TextView.class);
    purchaseView = view;
    // Debounced, so a repeat tap arriving before the listener re-enables itself is dropped.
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
    GiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that any later unbind call throws.
    this.target = null;

    target.mRgNumber = null;
    target.mTvMoney = null;
    target.mVpGift = null;
    target.mTvPurchase = null;
    target.mLinearLayout = null;

    ((ViewPager) pagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    pagerView = null;
    purchaseView.setOnClickListener(null);
    purchaseView = null;
  }
}
