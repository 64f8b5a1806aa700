/*
 * Confirm/cancel dialog with one message line. Both buttons close it, and only confirm notifies
 * the ConfirmClickListener with the dialog and the clicked view. Views are looked up in the
 * constructor, so the message setters work right after construction and return this for chaining.
 */
package com.ralvolor.cn.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.callback.ConfirmClickListener;

@SuppressWarnings({"unused", "WeakerAccess"})
public class NearbyDialog extends Dialog implements View.OnClickListener {

    // Optional; with none set, confirm only closes the dialog.
    private ConfirmClickListener confirmListener;
    private TextView mTvMsg;
    private String message;

    public NearbyDialog setConfirmListener(ConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public NearbyDialog setMessage(String message) {
        // mTvMsg is set in init during construction, so this check matters only if the layout has
        // no tv_msg.
        if (mTvMsg != null) {
            mTvMsg.setText(message);
        }
        return this;
    }

    public NearbyDialog setMessageRes(@StringRes int messageRes) {
        if (mTvMsg != null) {
            mTvMsg.setText(messageRes);
        }
        return this;
    }

    public NearbyDialog(Context context) {
        // Uses AppDialogTheme rather than the transparent style of the input dialogs.
        super(context, R.style.AppDialogTheme);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_nearby);
        mTvMsg = findViewById(R.id.tv_msg);
        TextView confirmButton = findViewById(R.id.btn_confirm);
        TextView cancelButton = findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One handler serves both buttons, chosen by view id; any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Dismissed before the callback, so the listener gets an already-closed dialog and
                // can show it again or open other UI.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirmClick(this, view);
                }
                break;
        }
    }
}
