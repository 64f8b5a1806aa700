/*
 * Connects CertificationDoctorStatusActivity's view fields, including both photo grids and their
 * count labels, to views in its layout. It routes the modify, update and show buttons to
 * onViewClicked, and unbind undoes both. Every id is looked up under one source view and must
 * exist with the expected type. The three clickable views are kept so unbind can detach their
 * listeners. unbind may run only once, and a second call throws.
 */
package com.ralvolor.cn.ui.activity.certification.status;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;

public class CertificationDoctorStatusActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is null after unbind, which lets a repeat unbind be detected.
     */
    private CertificationDoctorStatusActivity target;

    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View viewModify;
    private View viewUpdate;
    private View viewShow;

    @UiThread
    public CertificationDoctorStatusActivity_ViewBinding(CertificationDoctorStatusActivity target) {
        // For an activity the search root is the window's decor view, so the content layout must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertificationDoctorStatusActivity_ViewBinding(final CertificationDoctorStatusActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has a different type; the
        // quoted text names the field in that error.
        target.imgSuccess = Utils.findRequiredViewAsType(source, R.id.img_success, "field 'imgSuccess'", ImageView.class);
        target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        // Both grids and both count labels are required, so the layout must contain all four ids.
        target.tvYszySize = Utils.findRequiredViewAsType(source, R.id.tv_yszy_size, "field 'tvYszySize'", TextView.class);
        target.rvYszy = Utils.findRequiredViewAsType(source, R.id.rv_yszy, "field 'rvYszy'", RecyclerView.class);
        target.tvYszcSize = Utils.findRequiredViewAsType(source, R.id.tv_yszc_size, "field 'tvYszcSize'", TextView.class);
        target.rvYszc = Utils.findRequiredViewAsType(source, R.id.rv_yszc, "field 'rvYszc'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMedicalClass = Utils.findRequiredViewAsType(source, R.id.tv_medical_class, "field 'tvMedicalClass'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        target.tvShowAddress = Utils.findRequiredViewAsType(source, R.id.tv_show_address, "field 'tvShowAddress'", TextView.class);
        // tv_modify is both a field and a click target, so it is found once, cast for the field
        // and also given a listener.
        view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onViewClicked'");
        target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
        viewModify = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // re-enabled, then passes the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        // tv_update and tv_show have no field on the activity; they are bound for clicks only.
        view = Utils.findRequiredView(source, R.id.tv_update, "method 'onViewClicked'");
        viewUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_show, "method 'onViewClicked'");
        viewShow = view;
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
        CertificationDoctorStatusActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields are released, which marks this binding as unbound.
        this.target = null;

        // Nulling the fields drops the activity's references to the views, including both
        // RecyclerViews.
        target.imgSuccess = null;
        target.tvSuccess = null;
        target.tvMsg = null;
        target.tvYszySize = null;
        target.rvYszy = null;
        target.tvYszcSize = null;
        target.rvYszc = null;
        target.tvName = null;
        target.tvMedicalClass = null;
        target.tvPhone = null;
        target.tvAddressName = null;
        target.tvShowAddress = null;
        target.tvModify = null;
        target.llStatus = null;

        // Removing the listeners stops these views from calling back into the activity.
        viewModify.setOnClickListener(null);
        viewModify = null;
        viewUpdate.setOnClickListener(null);
        viewUpdate = null;
        viewShow.setOnClickListener(null);
        viewShow = null;
    }
}
