/*
 * Binds CertificationCompanyStatusActivity's eleven view fields under a root view, and sends
 * clicks on img_photo, tv_modify, tv_update and tv_show to its onViewClicked. The four clickable
 * views are held here so unbind can remove their listeners. unbind clears every field set on the
 * target and throws if called again.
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

public class CertificationCompanyStatusActivity_ViewBinding implements Unbinder {
    private CertificationCompanyStatusActivity target;
    private View imgPhotoView;
    private View tvModifyView;
    private View tvUpdateView;
    private View tvShowView;

    @UiThread
    public CertificationCompanyStatusActivity_ViewBinding(CertificationCompanyStatusActivity activity) {
        // Searching from the decor view covers the whole window content.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CertificationCompanyStatusActivity_ViewBinding(final CertificationCompanyStatusActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another class; the quoted text
        // names the field in that message.
        target.imgSuccess = Utils.findRequiredViewAsType(source, R.id.img_success, "field 'imgSuccess'", ImageView.class);
        target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        // img_photo is both a field and a click target: the view is found once, cast for
        // target.imgPhoto and kept in imgPhotoView for unbind.
        view = Utils.findRequiredView(source, R.id.img_photo, "field 'imgPhoto' and method 'onViewClicked'");
        target.imgPhoto = Utils.castView(view, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
        imgPhotoView = view;
        // All four listeners forward to the same onViewClicked, which tells them apart by view id.
        // The debouncing base ignores clicks until its posted re-enable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMedicalClass = Utils.findRequiredViewAsType(source, R.id.tv_medical_class, "field 'tvMedicalClass'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        target.tvShowAddress = Utils.findRequiredViewAsType(source, R.id.tv_show_address, "field 'tvShowAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onViewClicked'");
        target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
        tvModifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_status is only a field; it gets no listener.
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        // tv_update and tv_show exist only as click targets, so they are kept here and not on the
        // activity.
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
        // The local copy lets the fields be cleared after this.target is nulled, which marks the
        // binding as spent.
        CertificationCompanyStatusActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the target's fields drops its references to the views.
        target.imgSuccess = null;
        target.tvSuccess = null;
        target.tvMsg = null;
        target.imgPhoto = null;
        target.tvName = null;
        target.tvMedicalClass = null;
        target.tvPhone = null;
        target.tvAddressName = null;
        target.tvShowAddress = null;
        target.tvModify = null;
        target.llStatus = null;

        // Each listener holds the target through its enclosing constructor's parameter, so
        // detaching it breaks that reference.
        imgPhotoView.setOnClickListener(null);
        imgPhotoView = null;
        tvModifyView.setOnClickListener(null);
        tvModifyView = null;
        tvUpdateView.setOnClickListener(null);
        tvUpdateView = null;
        tvShowView.setOnClickListener(null);
        tvShowView = null;
    }
}
