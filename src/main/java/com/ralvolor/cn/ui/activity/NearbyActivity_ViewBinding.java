/*
 * Binds the nearby screen's layout to its fields and its click handler. The constructor looks up
 * each view by id, throwing when one is missing or has the wrong type, and routes clicks on four
 * views to onViewClicked through debouncing listeners. unbind clears the fields and those
 * listeners and throws if called a second time.
 */
package com.ralvolor.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralvolor.cn.R;
import com.ralvolor.widgetlibrary.tab.CommonTabLayout;

public class NearbyActivity_ViewBinding implements Unbinder {
  private NearbyActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these views.
   */
  private View viewShow;
  private View viewLocation;
  private View viewFinish;
  private View viewStart;

  @UiThread
  public NearbyActivity_ViewBinding(NearbyActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyActivity_ViewBinding(final NearbyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the view is missing or of another type; the quoted text names the
    // field in that error.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.imgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'imgShow'", ImageView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    // ll_show and ll_location are stored in fields and also get click handlers, so the lookup and
    // the cast are done in two steps.
    view = Utils.findRequiredView(source, R.id.ll_show, "field 'llShow' and method 'onViewClicked'");
    target.llShow = Utils.castView(view, R.id.ll_show, "field 'llShow'", LinearLayout.class);
    viewShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    // rl_finish and ll_start only get click handlers; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onViewClicked'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start, "method 'onViewClicked'");
    viewStart = view;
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
    NearbyActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.mTabLayout = null;
    target.imgShow = null;
    target.tvShow = null;
    target.llShow = null;
    target.llLocation = null;
    target.mMapView = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    viewShow.setOnClickListener(null);
    viewShow = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
