/*
 * Binds CourseActivity's views from a root view and routes three clickable views to its
 * onViewClicked. The one-argument constructor uses the window's decor view as that root. The
 * two-argument constructor fills the banner, title and tab fields and attaches a click listener to
 * each clickable view, keeping those views so unbind can detach the listeners later. unbind clears
 * the target before anything else, so it can run only once per binding and throws on a second
 * call.
 */
package com.ralvolor.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;
import com.ralvolor.widgetlibrary.banner.MZBannerView;
import com.ralvolor.widgetlibrary.tab.CommonTabLayout;

public class CourseActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings were already
     * cleared.
     */
    private CourseActivity target;

    /**
     * Kept only so unbind can remove the click listener attached in the constructor.
     */
    private View llContentView;
    private View llVideoView;
    private View rlFinishView;

    @UiThread
    public CourseActivity_ViewBinding(CourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseActivity_ViewBinding(final CourseActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a view of another type fails at bind time
        // instead of leaving a null field, and the quoted text only names the field in that error.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MZBannerView.class);
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onViewClicked'");
        rlFinishView = view;
        // The debouncing listener drops a click that comes right after one it is still handling,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_content, "method 'onViewClicked'");
        llContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video, "method 'onViewClicked'");
        llVideoView = view;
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
        CourseActivity target = this.target;
        // Reading the field before clearing it makes a repeated unbind fail at once instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.mLlTitle = null;
        target.mTabLayout = null;

        // Removing the listeners drops the anonymous classes, which capture the activity, from
        // views that may outlive this binding.
        rlFinishView.setOnClickListener(null);
        rlFinishView = null;
        llContentView.setOnClickListener(null);
        llContentView = null;
        llVideoView.setOnClickListener(null);
        llVideoView = null;
    }
}
