/*
 * Binds CertificationBeautyStatusActivity's view fields to views found under a root, and routes
 * clicks on tv_modify, tv_update and tv_show to its onViewClicked. The constructor fills eleven
 * target fields and keeps the three clickable views in its own fields so unbind can detach their
 * listeners. unbind nulls every field it set and may run only once.
 */
package com.ralvolor.cn.ui.activity.certification.status;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;

public class CertificationBeautyStatusActivity_ViewBinding implements Unbinder {
    private CertificationBeautyStatusActivity target;
    private View tvModifyView;
    private View tvUpdateView;
    private View tvShowView;

    @UiThread
    public CertificationBeautyStatusActivity_ViewBinding(CertificationBeautyStatusActivity activity) {
        // Using the decor view as the root means the ids are searched across the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CertificationBeautyStatusActivity_ViewBinding(final CertificationBeautyStatusActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.imgSuccess = Utils.findRequiredViewAsType(source, R.id.img_success, "field 'imgSuccess'", ImageView.class);
        target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
        target.imgYlws = Utils.findRequiredViewAsType(source, R.id.img_ylws, "field 'imgYlws'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        target.tvShowAddress = Utils.findRequiredViewAsType(source, R.id.tv_show_address, "field 'tvShowAddress'", TextView.class);
        // tv_modify is both a field and a click target, so the view is found once, cast for the
        // field and also kept in tvModifyView.
        view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onViewClicked'");
        target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
        tvModifyView = view;
        // The debouncing listener ignores clicks on any debounced view until a re-enable posted to
        // the main thread runs, so a fast double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        // tv_update and tv_show have no field on the activity; only their listener is installed.
        view = Utils.findRequiredView(source, R.id.tv_update, "method 'onViewClicked'");
        tvUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_show, "method 'onViewClicked'");
        tvShowView = view;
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
        // Reads target into a local so the fields can be cleared after this.target is reset, which
        // makes a second unbind throw.
        CertificationBeautyStatusActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgSuccess = null;
        target.tvSuccess = null;
        target.tvMsg = null;
        target.imgPhoto = null;
        target.imgYlws = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddressName = null;
        target.tvShowAddress = null;
        target.tvModify = null;
        target.llStatus = null;

        // Removing the listeners drops the views' hold on the activity through the anonymous
        // listener classes.
        tvModifyView.setOnClickListener(null);
        tvModifyView = null;
        tvUpdateView.setOnClickListener(null);
        tvUpdateView = null;
        tvShowView.setOnClickListener(null);
        tvShowView = null;
    }
}
