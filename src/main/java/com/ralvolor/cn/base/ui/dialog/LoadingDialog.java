package com.ralvolor.cn.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.ralvolor.cn.R;

/**
 * A spinner shown while a request runs. Touching outside does not close it; back does, unless the
 * caller makes it not cancelable.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.AppDialogTheme);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
