/*
 * Sets CourseCommentFragment's recycler and refresh-layout fields from the given view and nulls
 * them on unbind. target also marks whether the binding is live: it is cleared at unbind, so a
 * second unbind throws.
 */
package com.ralvolor.cn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvolor.cn.R;

@SuppressWarnings("all")
public class CourseCommentFragment_ViewBinding implements Unbinder {
    private CourseCommentFragment target;

    @UiThread
    public CourseCommentFragment_ViewBinding(CourseCommentFragment target, View source) {
        this.target = target;

        // Missing ids or wrong view types throw here, naming the field.
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's result callbacks check refreshLayout before use, so responses that arrive
        // after this do not touch the cleared field.
        target.rvData = null;
        target.refreshLayout = null;
    }
}
