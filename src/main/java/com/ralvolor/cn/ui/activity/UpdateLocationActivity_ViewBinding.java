/*
 * Connects an UpdateLocationActivity to its layout. The constructor stores the required map view
 * in mMapView and sends clicks on the back and right text views to onViewClicked through
 * debouncing listeners. Both clickable views are kept so unbind can detach their listeners after
 * clearing mMapView. unbind then forgets the activity, so a second call throws
 * IllegalStateException.
 */
package com.ralvolor.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralvolor.cn.R;

public class UpdateLocationActivity_ViewBinding implements Unbinder {
  private UpdateLocationActivity target;

  private View viewTvRight;

  private View viewTvBack;

  @UiThread
  public UpdateLocationActivity_ViewBinding(UpdateLocationActivity target) {
    // Searches from the window's decor view, so each id must exist in the activity's content or
    // findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateLocationActivity_ViewBinding(final UpdateLocationActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight = view;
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
    UpdateLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
