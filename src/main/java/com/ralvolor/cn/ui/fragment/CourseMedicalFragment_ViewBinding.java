/*
 * Binds CourseMedicalFragment's tab layout, pager and root view to the layout and routes clicks on
 * img_service to onViewClicked. The service view is kept in a field so unbind can remove its
 * listener. unbind clears every bound field and may be called only once.
 */
package com.ralvolor.cn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;
import com.ralvolor.widgetlibrary.tab.SlidingTabLayout;

public class CourseMedicalFragment_ViewBinding implements Unbinder {
    private CourseMedicalFragment target;

    private View serviceView;

    @UiThread
    public CourseMedicalFragment_ViewBinding(final CourseMedicalFragment target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        // img_service has no field of its own; it is looked up only so the click handler can be
        // attached.
        view = Utils.findRequiredView(source, R.id.img_service, "method 'onViewClicked'");
        serviceView = view;
        // DebouncingOnClickListener drops a click that follows too quickly on an earlier one, so a
        // fast double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseMedicalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.rootView = null;

        // Removing the listener drops the anonymous listener's reference back to the fragment.
        serviceView.setOnClickListener(null);
        serviceView = null;
    }
}
