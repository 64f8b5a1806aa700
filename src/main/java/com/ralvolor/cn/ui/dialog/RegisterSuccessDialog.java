/*
 * Dialog that shows a time string in its tv_time view. The layout is inflated in the constructor,
 * so setTime can be chained right after creating it and before show.
 */
package com.ralvolor.cn.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.util.ObjectUtils;

@SuppressWarnings("unused")
public class RegisterSuccessDialog extends Dialog {

    /**
     * Found once in initView; null only if the layout has no tv_time.
     */
    private TextView mTvTime;

    public RegisterSuccessDialog(@NonNull Context context) {
        this(context, R.style.AppDialogTheme);
    }

    public RegisterSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_register_success);
        mTvTime = findViewById(R.id.tv_time);
    }

    /**
     * Writes the text straight into the view and returns this; show must still be called.
     */
    public RegisterSuccessDialog setTime(String time) {
        if (ObjectUtils.isNotEmpty(mTvTime)) {
            mTvTime.setText(time);
        }
        return this;
    }
}
