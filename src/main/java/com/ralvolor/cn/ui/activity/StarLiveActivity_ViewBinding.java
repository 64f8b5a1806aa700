/*
 * Connects a StarLiveActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It routes clicks on the icon image and on the main text view
 * to the activity's onViewClicked. Both clickable views are also kept here, so unbind can detach
 * their listeners after clearing the activity's fields. unbind forgets the activity, so a second
 * call throws IllegalStateException.
 */
package com.ralvolor.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;
import com.ralvolor.cn.ui.widget.video.DanmakuVideoPlayer;
import com.ralvolor.widgetlibrary.tab.CommonTabLayout;

public class StarLiveActivity_ViewBinding implements Unbinder {
  private StarLiveActivity target;

  private View viewImgIcon;

  private View viewTvMain;

  @UiThread
  public StarLiveActivity_ViewBinding(StarLiveActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarLiveActivity_ViewBinding(final StarLiveActivity target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", DanmakuVideoPlayer.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // The icon is fetched as a plain View first because the same view both fills a field and
    // receives a click listener; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'imgIcon' and method 'onViewClicked'");
    target.imgIcon = Utils.castView(view, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    viewImgIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // The main text view is only made clickable and is never stored in the activity, so it is
    // found without a type check.
    view = Utils.findRequiredView(source, R.id.tv_main, "method 'onViewClicked'");
    viewTvMain = view;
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
    StarLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.tabLayout = null;
    target.flContent = null;
    target.imgIcon = null;
    target.tvName = null;
    target.tvJob = null;
    target.tvNumber = null;

    viewImgIcon.setOnClickListener(null);
    viewImgIcon = null;
    viewTvMain.setOnClickListener(null);
    viewTvMain = null;
  }
}
