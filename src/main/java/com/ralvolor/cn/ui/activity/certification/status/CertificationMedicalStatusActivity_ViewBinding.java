/*
 * Connects CertificationMedicalStatusActivity to its layout views through ButterKnife. The
 * constructor looks up each required view under source and assigns it to the matching activity
 * field. For the four clickable views it installs a listener that forwards to onViewClicked, and
 * it keeps those views in this object's own fields so unbind can detach their listeners. unbind
 * clears every activity field and listener and may run only once per binding.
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

public class CertificationMedicalStatusActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private CertificationMedicalStatusActivity target;

    /**
     * These four fields hold img_photo, tv_modify, tv_update and tv_show, in that order, so unbind
     * can remove their listeners. This includes tv_update and tv_show, which have no activity
     * field.
     */
    private View view2131296912;

    private View view2131296954;

    private View view2131296941;

    private View view2131296527;

    @UiThread
    public CertificationMedicalStatusActivity_ViewBinding(CertificationMedicalStatusActivity target) {
        // Searches from the window's decor view, so every bound id must be somewhere in the
        // activity's window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertificationMedicalStatusActivity_ViewBinding(final CertificationMedicalStatusActivity target, View source) {
        this.target = target;

        View view;
        // A lookup fails with an error that includes the description string if the id is missing
        // or the view has another type. A layout change that drops one of these ids therefore
        // fails here rather than later.
        target.imgSuccess = Utils.findRequiredViewAsType(source, R.id.img_success, "field 'imgSuccess'", ImageView.class);
        target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        // img_photo is both a field and a click target, so it is looked up once, cast for the
        // field and kept in view2131296912 for listener removal.
        view = Utils.findRequiredView(source, R.id.img_photo, "field 'imgPhoto' and method 'onViewClicked'");
        target.imgPhoto = Utils.castView(view, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
        view2131296912 = view;
        // The listener captures target and passes on the clicked view, so onViewClicked tells the
        // four sources apart by id. DebouncingOnClickListener filters rapid repeat taps before
        // doClick runs.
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
        view2131296954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        // tv_update has no activity field, so it is fetched only to attach the listener.
        view = Utils.findRequiredView(source, R.id.tv_update, "method 'onViewClicked'");
        view2131296941 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_show, "method 'onViewClicked'");
        view2131296527 = view;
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
        CertificationMedicalStatusActivity target = this.target;
        // A second unbind call throws here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Removing the listeners drops the views' captured reference to the activity.
        view2131296912.setOnClickListener(null);
        view2131296912 = null;
        view2131296954.setOnClickListener(null);
        view2131296954 = null;
        view2131296941.setOnClickListener(null);
        view2131296941 = null;
        view2131296527.setOnClickListener(null);
        view2131296527 = null;

    }
}
