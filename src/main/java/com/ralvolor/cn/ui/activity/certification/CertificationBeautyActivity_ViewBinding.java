/*
 * Connects a CertificationBeautyActivity to its layout. The constructor finds every required view
 * by id and stores the ten view fields on the activity. It gives nine clickable views debouncing
 * listeners that all call onViewClicked, where the view id chooses the action. Each clicked view
 * is also kept here so that unbind can remove its listener; unbind then clears the activity's
 * fields, and the binding cannot be used again.
 */
package com.ralvolor.cn.ui.activity.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvolor.cn.R;
import com.ralvolor.cn.ui.widget.TitleBarLayout;

public class CertificationBeautyActivity_ViewBinding implements Unbinder {
    private CertificationBeautyActivity target;

    /**
     * References held only for unbind. Four of these views (close, commit and the two example
     * triggers) have no field on the activity, so these are the only references to them.
     */
    private View viewTvAddressName;
    private View viewFlImg;
    private View viewFlYlws;
    private View viewImgPhoto;
    private View viewImgYlws;
    private View viewImgClose;
    private View viewTvCommit;
    private View viewImgYyzz;
    private View viewImgPreview;

    @UiThread
    public CertificationBeautyActivity_ViewBinding(CertificationBeautyActivity target) {
        // The window's decor view is the root for the lookups, so the content view must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertificationBeautyActivity_ViewBinding(final CertificationBeautyActivity target, View source) {
        this.target = target;

        View view;
        // A lookup fails with an exception if the id is missing or its view has another type, and
        // the message names the field.
        target.mRlReminder = Utils.findRequiredViewAsType(source, R.id.rl_reminder, "field 'mRlReminder'", RelativeLayout.class);
        target.mEdtMedicalName = Utils.findRequiredViewAsType(source, R.id.edt_medical_name, "field 'mEdtMedicalName'", EditText.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
        // Views that are both a field and a click target are found once, cast for the field, and
        // then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_address_name, "field 'mTvAddressName' and method 'onViewClicked'");
        target.mTvAddressName = Utils.castView(view, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
        viewTvAddressName = view;
        // The debouncing listener drops a click that arrives before the previous click's handling
        // has finished, which limits repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fl_img, "field 'mFlImg' and method 'onViewClicked'");
        target.mFlImg = Utils.castView(view, R.id.fl_img, "field 'mFlImg'", FrameLayout.class);
        viewFlImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_photo, "field 'mImgPhoto' and method 'onViewClicked'");
        target.mImgPhoto = Utils.castView(view, R.id.img_photo, "field 'mImgPhoto'", ImageView.class);
        viewImgPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_ylws, "field 'mFlYlws' and method 'onViewClicked'");
        target.mFlYlws = Utils.castView(view, R.id.fl_ylws, "field 'mFlYlws'", FrameLayout.class);
        viewFlYlws = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_ylws, "field 'mImgYlws' and method 'onViewClicked'");
        target.mImgYlws = Utils.castView(view, R.id.img_ylws, "field 'mImgYlws'", ImageView.class);
        viewImgYlws = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
        // No field is bound for this view or the next three; only their clicks are used.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        viewTvCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_yyzz, "method 'onViewClicked'");
        viewImgYyzz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_preview, "method 'onViewClicked'");
        viewImgPreview = view;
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
        CertificationBeautyActivity target = this.target;
        // A second unbind throws instead of dereferencing the cleared view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlReminder = null;
        target.mEdtMedicalName = null;
        target.mEdtPhone = null;
        target.mTvAddressName = null;
        target.mEdtAddress = null;
        target.mFlImg = null;
        target.mImgPhoto = null;
        target.mFlYlws = null;
        target.mImgYlws = null;
        target.titleBar = null;

        // Removing the listeners means the views no longer hold the anonymous listener classes,
        // which reference the activity.
        viewTvAddressName.setOnClickListener(null);
        viewTvAddressName = null;
        viewFlImg.setOnClickListener(null);
        viewFlImg = null;
        viewImgPhoto.setOnClickListener(null);
        viewImgPhoto = null;
        viewFlYlws.setOnClickListener(null);
        viewFlYlws = null;
        viewImgYlws.setOnClickListener(null);
        viewImgYlws = null;
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
        viewImgYyzz.setOnClickListener(null);
        viewImgYyzz = null;
        viewImgPreview.setOnClickListener(null);
        viewImgPreview = null;
    }
}
