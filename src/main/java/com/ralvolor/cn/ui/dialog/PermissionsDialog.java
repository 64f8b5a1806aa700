/*
 * A non-cancelable two-button prompt with a title, a subtitle and an icon, whose texts are set
 * through chained setters after construction. Both buttons first dismiss the dialog and then pass
 * the clicked view to the same ConfirmClickListener callback. The listener must therefore compare
 * the view id to tell confirm from cancel.
 */
package com.ralvolor.cn.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvolor.cn.R;
import com.ralvolor.cn.callback.ConfirmClickListener;
import com.ralvolor.cn.util.ObjectUtils;

public class PermissionsDialog extends Dialog {     //自定义对话框
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.img_icon)
    ImageView imgIcon;

    private ConfirmClickListener listener;

    /**
     * Each setter returns this, so calls can be chained on one line.
     */
    public PermissionsDialog setListener(ConfirmClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Works right after construction, because the constructor's init has already bound tvTitle.
     */
    public PermissionsDialog setTitleText(@NonNull String title) {
        tvTitle.setText(title);
        return this;
    }

    public PermissionsDialog setSubTitleText(@NonNull String subTitle) {
        tvSubTitle.setText(subTitle);
        return this;
    }

    public PermissionsDialog setCancelText(@NonNull String cancel) {
        tvCancel.setText(cancel);
        return this;
    }

    public PermissionsDialog setConfirmText(@NonNull String confirm) {
        tvConfirm.setText(confirm);
        return this;
    }

    public PermissionsDialog(@NonNull Context context) {     //上下文以及主题
        super(context, R.style.AppDialogTheme);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_permissions);
        ButterKnife.bind(this);
        // The back key and outside taps are disabled, so the two buttons are the only ways to
        // close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Dismissal happens before either branch, so the dialog closes even when no listener is
        // set.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (ObjectUtils.isNotNull(listener)) {
                    listener.onConfirmClick(this, view);
                }
                break;
            case R.id.tv_cancel:
                if (ObjectUtils.isNotNull(listener)) {
                    listener.onConfirmClick(this, view);
                }
                break;
        }
    }
}
