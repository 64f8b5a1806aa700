/*
 * Binds CourseDetailsActivity's views with ButterKnife. It looks each view up by id under a root
 * view and stores it in the activity's fields. The buy, go-to and message views all send their
 * clicks to the one method target.onViewClicked. unbind() reverses this: it nulls the activity's
 * fields and detaches the three click listeners. It can run only once per binding.
 */
package com.ralvolor.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;
import com.ralvolor.cn.ui.widget.video.CourseVideoView;
import com.ralvolor.widgetlibrary.tab.CommonTabLayout;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  private CourseDetailsActivity target;

  /**
   * Holds the buy view so unbind() can remove its click listener after the activity's own tvBuy
   * field has been nulled.
   */
  private View viewTvBuy;

  /**
   * Holds the message row for the same reason as viewTvBuy; its listener is detached in unbind().
   */
  private View viewLlMsg;

  /**
   * Holds the go-to view for the same reason as viewTvBuy.
   */
  private View viewTvGoto;

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // layout change fails at bind time rather than later with a null field.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", CourseVideoView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Looks up the view first as a plain View so it can both be cast into the field and get the
    // click listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // dispatched, so a double tap on buy calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto, "field 'tvGoto' and method 'onViewClicked'");
    target.tvGoto = Utils.castView(view, R.id.tv_goto, "field 'tvGoto'", TextView.class);
    viewTvGoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_msg, "field 'llMsg' and method 'onViewClicked'");
    target.llMsg = Utils.castView(view, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
    viewLlMsg = view;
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
    CourseDetailsActivity target = this.target;
    // A second unbind() fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.coordinatorLayout = null;
    target.tvContent = null;
    target.tvBuy = null;
    target.tvGoto = null;
    target.tabLayout = null;
    target.appBar = null;
    target.rlVideo = null;
    target.llMsg = null;

    // The activity's fields are already null here, so the listeners are removed through the views
    // saved in this binding.
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewTvGoto.setOnClickListener(null);
    viewTvGoto = null;
    viewLlMsg.setOnClickListener(null);
    viewLlMsg = null;
  }
}
