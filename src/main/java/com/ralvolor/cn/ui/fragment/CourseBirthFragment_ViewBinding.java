/*
 * Connects CourseBirthFragment's annotated fields to views in its layout and sends img_service
 * clicks to onViewClicked. The constructor fills the fields and keeps the clickable view. unbind
 * clears them and can run only once, because a second call throws.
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

public class CourseBirthFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeat unbind is detected.
     */
    private CourseBirthFragment target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View imgServiceView;

    @UiThread
    public CourseBirthFragment_ViewBinding(final CourseBirthFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is missing or the view has the
        // wrong type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_service, "method 'onViewClicked'");
        imgServiceView = view;
        // The debouncing listener filters rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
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
        CourseBirthFragment target = this.target;
        // Prevents unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.rootView = null;

        // Removes the listener so the view no longer refers to the fragment.
        imgServiceView.setOnClickListener(null);
        imgServiceView = null;
    }
}
