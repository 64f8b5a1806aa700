/*
 * Binds RecordsFragment's header text, list and divider by id in the constructor; unbind sets them
 * back to null and throws IllegalStateException if called twice.
 */
package com.ralvolor.cn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;

public class RecordsFragment_ViewBinding implements Unbinder {
  private RecordsFragment target;

  @UiThread
  public RecordsFragment_ViewBinding(RecordsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has the wrong type.
    target.tvRecords = Utils.findRequiredViewAsType(source, R.id.tv_records, "field 'tvRecords'", TextView.class);
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.rv_records, "field 'rvRecords'", RecyclerView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecords = null;
    target.rvRecords = null;
    target.mViewLine = null;
  }
}
