/*
 * Binds StarBackActivity's annotated view fields and click handlers to views found under a root
 * view, and clears them in unbind. The one-argument constructor uses the window's decor view as
 * that root. Each of the four clickable views gets a debouncing listener that calls onViewClicked,
 * and is kept in a field so unbind can remove its listener. unbind may run once only; a second
 * call throws IllegalStateException.
 */
package com.ralvolor.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;
import com.ralvolor.cn.jsbridge.BaseWebView;
import com.ralvolor.cn.ui.widget.video.StarVideoBackView;

public class StarBackActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, and a null value means the bindings are
   * already cleared.
   */
  private StarBackActivity target;

  private View viewImgStarShare;

  private View viewLlIcon;

  private View viewTvMain;

  private View viewImgTop;

  @UiThread
  public StarBackActivity_ViewBinding(StarBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarBackActivity_ViewBinding(final StarBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", StarVideoBackView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.webIcon = Utils.findRequiredViewAsType(source, R.id.web_icon, "field 'webIcon'", BaseWebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_star_share, "method 'onViewClicked'");
    viewImgStarShare = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not share or navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_icon, "method 'onViewClicked'");
    viewLlIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main, "method 'onViewClicked'");
    viewTvMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_top, "method 'onViewClicked'");
    viewImgTop = view;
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
    StarBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's view fields read as null, so activity code that runs later must
    // not use them.
    target.videoView = null;
    target.tvTitle = null;
    target.tvTag = null;
    target.tvNumber = null;
    target.imgIcon = null;
    target.tvName = null;
    target.tvJob = null;
    target.tvContent = null;
    target.webIcon = null;
    target.scrollView = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    viewImgStarShare.setOnClickListener(null);
    viewImgStarShare = null;
    viewLlIcon.setOnClickListener(null);
    viewLlIcon = null;
    viewTvMain.setOnClickListener(null);
    viewTvMain = null;
    viewImgTop.setOnClickListener(null);
    viewImgTop = null;
  }
}
