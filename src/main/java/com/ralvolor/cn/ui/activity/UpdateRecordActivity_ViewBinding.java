/*
 * Connects an UpdateRecordActivity to its layout by storing the required RecyclerView and
 * SmartRefreshLayout in the activity's fields. The views are found from the window's decor view or
 * from a given root. unbind clears both fields and the stored activity, and throws
 * IllegalStateException if called a second time.
 */
package com.ralvolor.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvolor.cn.R;

public class UpdateRecordActivity_ViewBinding implements Unbinder {
  private UpdateRecordActivity target;

  @UiThread
  public UpdateRecordActivity_ViewBinding(UpdateRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateRecordActivity_ViewBinding(UpdateRecordActivity target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.refreshLayout = null;
  }
}
