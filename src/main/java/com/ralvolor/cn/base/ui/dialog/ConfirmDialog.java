/*
 * Confirmation dialog configured through a Builder: each setter records one title, message, button
 * text, color or flag, and create copies the values into a new dialog. When created, the dialog
 * inflates a fixed layout and applies strings, colors and string resources to the title, message
 * and both buttons; a zero or empty value keeps the layout's own text or color. Either button
 * dismisses the dialog and then notifies its own listener.
 */
package com.ralvolor.cn.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.callback.ConfirmClickListener;
import com.ralvolor.cn.util.StringUtils;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /*标题*/
    private String title;
    /*内容*/
    private String message;
    /*取消按钮*/
    private String cancelText;
    /*确定按钮*/
    private String confirmText;
    /*标题文字*/
    private int titleRes;
    /*内容文字*/
    private int messageRes;
    /*取消文字*/
    private int cancelRes;
    /*确定文字*/
    private int confirmRes;
    /*隐藏取消按钮*/
    private boolean hideCancel;
    /*标题文字颜色*/
    private int titleColor;
    /*内容文字颜色*/
    private int messageColor;
    /*取消文字颜色*/
    private int cancelColor;
    /*确定文字颜色*/
    private int confirmColor;
    /*确认回调*/
    private ConfirmClickListener confirmListener;
    /*取消回调*/
    private ButtonListener buttonListener;

    /**
     * Values are copied, so changing the builder after create does not alter this dialog.
     */
    private ConfirmDialog(Context context, Builder builder) {
        // Uses the app dialog theme; the builder offers no theme choice.
        super(context, R.style.AppDialogTheme);
        this.mContext = context;
        this.title = builder.title;
        this.message = builder.message;
        this.cancelText = builder.cancelText;
        this.confirmText = builder.confirmText;
        this.titleRes = builder.titleRes;
        this.messageRes = builder.messageRes;
        this.cancelRes = builder.cancelRes;
        this.confirmRes = builder.confirmRes;
        this.hideCancel = builder.hideCancel;
        this.confirmListener = builder.confirmListener;
        this.titleColor = builder.titleColor;
        this.messageColor = builder.messageColor;
        this.cancelColor = builder.cancelColor;
        this.confirmColor = builder.confirmColor;
        this.buttonListener = builder.buttonListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_builder);
        initView();
    }

    private void initView() {
        TextView btnConfirm = findViewById(R.id.btn_confirm);
        TextView btnCancel = findViewById(R.id.btn_cancel);
        TextView tvMsg = findViewById(R.id.tv_msg);
        TextView tvTitle = findViewById(R.id.tv_title);
        View lineView = findViewById(R.id.line_view);
        //文字赋值
        bindText(tvTitle, title);
        bindText(tvMsg, message);
        bindText(btnConfirm, confirmText);
        bindText(btnCancel, cancelText);
        //颜色赋值
        bindTextColor(tvTitle, titleColor);
        bindTextColor(tvMsg, messageColor);
        bindTextColor(btnConfirm, confirmColor);
        bindTextColor(btnCancel, cancelColor);
        //文字资源
        bindTextRes(tvTitle, titleRes);
        bindTextRes(tvMsg, messageRes);
        bindTextRes(btnConfirm, confirmRes);
        bindTextRes(btnCancel, cancelRes);
        //是否隐藏取消
        if (hideCancel) {
            setCancelable(false);
            btnCancel.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
        //点击事件监听
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    private void bindTextRes(TextView textView, @StringRes int res) {
        // Zero means unset, leaving the text from the earlier steps or the layout.
        if (res == 0)
            return;
        textView.setText(res);
    }

    /**
     * A zero id is treated as no color; otherwise the resource is resolved to a color value.
     */
    private void bindTextColor(TextView textView, @ColorRes int color) {
        if (color == 0)
            return;
        textView.setTextColor(mContext.getResources().getColor(color));
    }

    private void bindText(TextView textView, String text) {
        // Text that StringUtils.isEmpty reports is skipped, so the layout text stays.
        if (StringUtils.isEmpty(text))
            return;
        textView.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss before notifying, so the dialog is already dismissed when a
        // listener runs; the cancel button reports through ButtonListener.onConfirmClick.
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                if (buttonListener != null)
                    buttonListener.onConfirmClick(this, v);
                break;
            case R.id.btn_confirm:
                dismiss();
                if (confirmListener != null)
                    confirmListener.onConfirmClick(this, v);
                break;
            default:
                break;
        }
    }

    /**
     * Unset ints stay zero and strings null, which the dialog treats as keeping the layout
     * default.
     */
    public static final class Builder {
        /*标题*/
        private String title;
        /*内容*/
        private String message;
        /*取消按钮*/
        private String cancelText;
        /*确定按钮*/
        private String confirmText;
        /*标题文字*/
        private int titleRes;
        /*内容文字*/
        private int messageRes;
        /*取消文字*/
        private int cancelRes;
        /*确定文字*/
        private int confirmRes;
        /*隐藏取消按钮*/
        private boolean hideCancel;
        /*确认回调*/
        private ConfirmClickListener confirmListener;
        /*取消回调*/
        private ButtonListener buttonListener;
        /*标题文字颜色*/
        private int titleColor;
        /*内容文字颜色*/
        private int messageColor;
        /*取消文字颜色*/
        private int cancelColor;
        /*确定文字颜色*/
        private int confirmColor;

        /**
         * Each setter stores one value and returns the builder for chaining; a later call
         * overwrites an earlier one.
         */
        public Builder setTitle(String val) {
            title = val;
            return this;
        }

        public Builder setMessage(String val) {
            message = val;
            return this;
        }

        public Builder setCancelText(String val) {
            cancelText = val;
            return this;
        }

        public Builder setConfirmText(String val) {
            confirmText = val;
            return this;
        }

        public Builder setTitleRes(@StringRes int val) {
            titleRes = val;
            return this;
        }

        public Builder setMessageRes(@StringRes int val) {
            messageRes = val;
            return this;
        }

        public Builder setCancelRes(@StringRes int val) {
            cancelRes = val;
            return this;
        }

        public Builder setConfirmRes(@StringRes int val) {
            confirmRes = val;
            return this;
        }

        /**
         * true also makes the dialog non-cancelable, not only hides the button.
         */
        public Builder setHideCancel(boolean val) {
            hideCancel = val;
            return this;
        }

        public Builder setConfirmListener(ConfirmClickListener val) {
            confirmListener = val;
            return this;
        }

        public Builder setButtonListener(ButtonListener val) {
            buttonListener = val;
            return this;
        }

        public Builder setTitleColor(@ColorRes int val) {
            titleColor = val;
            return this;
        }

        public Builder setMessageColor(@ColorRes int val) {
            messageColor = val;
            return this;
        }

        public Builder setCancelColor(@ColorRes int val) {
            cancelColor = val;
            return this;
        }

        public Builder setConfirmColor(@ColorRes int val) {
            confirmColor = val;
            return this;
        }

        /**
         * Each call builds a new dialog from the current builder values; it is not shown until
         * show is called.
         */
        public ConfirmDialog create(Context context) {
            return new ConfirmDialog(context, this);
        }
    }

    /**
     * Listener for the cancel button, given the dialog and the clicked view.
     */
    public interface ButtonListener {
        void onConfirmClick(Dialog dialog, View v);
    }
}
