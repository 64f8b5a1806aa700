/*
 * Dialog that shows a time string in its tv_time view. The layout is set in the constructor, so
 * setTime can be chained straight after construction and before show.
 */
package com.ralvolor.cn.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.util.ObjectUtils;

@SuppressWarnings("unused")
public class PasswordSuccessDialog extends Dialog {

    /**
     * Looked up once in initView; null only if the layout lacks tv_time.
     */
    private TextView mTvTime;

    public PasswordSuccessDialog(@NonNull Context context) {
        this(context, R.style.AppDialogTheme);
    }

    public PasswordSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_password_success);
        mTvTime = findViewById(R.id.tv_time);
    }

    /**
     * Updates the view in place and returns this; the caller still has to call show.
     */
    public PasswordSuccessDialog setTime(String time) {
        if (ObjectUtils.isNotEmpty(mTvTime)) {
            mTvTime.setText(time);
        }
        return this;
    }
}
