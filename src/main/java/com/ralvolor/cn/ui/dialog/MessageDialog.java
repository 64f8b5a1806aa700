/*
 * Message dialog in the AppDialogTheme style with one confirm button; the text comes from the
 * chainable setMessage or setMessageRes after construction. The confirm click does not dismiss the
 * dialog. It only calls the ConfirmClickListener with this dialog and the button, so closing is
 * left to the listener.
 */
package com.ralvolor.cn.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.widget.TextView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.callback.ConfirmClickListener;
import com.ralvolor.cn.util.ObjectUtils;

public class MessageDialog extends Dialog {

    public MessageDialog setListener(ConfirmClickListener listener) {
        this.listener = listener;
        return this;
    }

    private ConfirmClickListener listener;

    public MessageDialog(@NonNull Context context) {
        super(context, R.style.AppDialogTheme);
        init();
    }

    public MessageDialog setMessage(String msg) {
        // mTvMsg is looked up in init during construction, so this check matters only if the
        // layout has no tv_msg.
        if (mTvMsg != null) {
            mTvMsg.setText(msg);
        }
        return this;
    }

    public MessageDialog setMessageRes(@StringRes int msgRes) {
        if (mTvMsg != null) {
            mTvMsg.setText(msgRes);
        }
        return this;
    }

    private TextView mTvMsg;

    private void init() {
        setContentView(R.layout.dialog_app);
        mTvMsg = (TextView) findViewById(R.id.tv_msg);
        TextView btnConfirm = (TextView) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v -> {
            if (ObjectUtils.isNotNull(listener)) {
                // Inside the lambda, this is the dialog, not the click listener.
                listener.onConfirmClick(this, v);
            }
        });
    }
}
