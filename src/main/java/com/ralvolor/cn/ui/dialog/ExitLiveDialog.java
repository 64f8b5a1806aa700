/*
 * Confirmation dialog with cancel and confirm text buttons in the DialogTransparent style, where
 * the dialog handles both clicks itself. Cancel only dismisses. Confirm dismisses and then calls
 * the ConfirmClickListener set through the chainable setListener, passing this dialog and the
 * tapped view.
 */
package com.ralvolor.cn.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.callback.ConfirmClickListener;
import com.ralvolor.cn.util.ObjectUtils;

public class ExitLiveDialog extends Dialog implements View.OnClickListener {

    public ExitLiveDialog(@NonNull Context context) {
        super(context, R.style.DialogTransparent);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_exit_live);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }


    /**
     * Read at click time, so it may be set after construction; when it is null, confirm just
     * closes the dialog.
     */
    private ConfirmClickListener listener;

    public ExitLiveDialog setListener(ConfirmClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                if (ObjectUtils.isNotNull(listener)) {
                    listener.onConfirmClick(this, v);
                }
                break;
        }
    }
}
