/*
 * Binds GuideActivity's pager and start button with ButterKnife. The pager gets a page-change
 * listener that forwards only page selections to target.onPageSelected. The start button's clicks
 * go to target.onClick. unbind() nulls the activity's fields and removes both listeners through
 * the references this binding keeps.
 */
package com.ralvolor.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View viewBtnStart;

  private View viewVpGuide;

  /**
   * Kept as a field because removeOnPageChangeListener needs the same instance that was added.
   */
  private ViewPager.OnPageChangeListener vpGuidePageChangeListener;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vp_guide, "field 'mVpGuide' and method 'onPageSelected'");
    target.mVpGuide = Utils.castView(view, R.id.vp_guide, "field 'mVpGuide'", ViewPager.class);
    viewVpGuide = view;
    // Only onPageSelected is forwarded; scroll offsets and scroll-state changes are ignored.
    vpGuidePageChangeListener = new ViewPager.OnPageChangeListener() {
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
    ((ViewPager) view).addOnPageChangeListener(vpGuidePageChangeListener);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    // btnStart is declared as a plain View, so it is assigned without a cast.
    target.btnStart = view;
    viewBtnStart = view;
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
    GuideActivity target = this.target;
    // Guards against a second unbind(), since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first, then the listeners are detached through this binding's own view
    // references; the pager listener is removed before its reference is dropped.
    target.mVpGuide = null;
    target.btnStart = null;

    ((ViewPager) viewVpGuide).removeOnPageChangeListener(vpGuidePageChangeListener);
    vpGuidePageChangeListener = null;
    viewVpGuide = null;
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
  }
}
