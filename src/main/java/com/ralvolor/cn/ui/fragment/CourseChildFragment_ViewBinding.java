/*
 * Fills CourseChildFragment's recycler and refresh-layout fields from its view and clears them on
 * unbind; it sets no click handlers. Unbind can run once only, since target is nulled and a second
 * call throws.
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

public class CourseChildFragment_ViewBinding implements Unbinder {
    private CourseChildFragment target;

    @UiThread
    public CourseChildFragment_ViewBinding(CourseChildFragment target, View source) {
        this.target = target;

        // Throws if either id is missing or the view has the wrong type.
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, callbacks that arrive late find refreshLayout null, which the fragment
        // checks before use.
        target.rvData = null;
        target.refreshLayout = null;
    }
}
