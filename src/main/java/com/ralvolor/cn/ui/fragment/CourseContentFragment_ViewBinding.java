/*
 * Connects CourseContentFragment's mRvData field to the rv_data view in the given layout and
 * clears it again on unbind.
 */
package com.ralvolor.cn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;

public class CourseContentFragment_ViewBinding implements Unbinder {
    private CourseContentFragment target;

    @UiThread
    public CourseContentFragment_ViewBinding(CourseContentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if rv_data is absent or is not a RecyclerView.
        target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseContentFragment target = this.target;
        // The first unbind nulls target, so any second call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvData = null;
    }
}
