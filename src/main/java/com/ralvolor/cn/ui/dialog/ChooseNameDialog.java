/*
 * Shows a wheel picker filled with the given strings and reports the one chosen. initData loads
 * the array into NumberPickerView and starts from the first entry. Each picker change overwrites
 * mName. The confirm tap dismisses the dialog before handing mName to the listener, while cancel
 * only dismisses.
 */
package com.ralvolor.cn.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.dialog.BaseDialog;
import com.ralvolor.cn.callback.StringResultListener;
import com.ralvolor.cn.ui.widget.NumberPickerView;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ObjectUtils;

public class ChooseNameDialog extends BaseDialog implements NumberPickerView.OnValueChangeListener {

    private StringResultListener listener;
    public void setListener(StringResultListener listener) {
        this.listener = listener;
    }

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.number_picker)
    NumberPickerView mNumberPickerView;

    /**
     * Picker indexes from onValueChange are read straight from this array, so it must be the same
     * array the picker displays.
     */
    private String[] names;
    private String mName;

    public ChooseNameDialog(@NonNull Context context, String[] data) {
        super(context);
        names = data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_medical;
    }

    @Override
    protected void initData() {
        mNumberPickerView.setOnValueChangedListener(this);
        mNumberPickerView.refreshByNewDisplayedValues(names);
        // Default so that confirming without scrolling returns the first entry; the array must not
        // be empty.
        mName = names[0];
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                // The listener is optional; with none set, confirm behaves like cancel.
                if (ObjectUtils.isNotNull(listener)) {
                    listener.onResult(mName);
                }
                break;
        }
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        mName = names[newVal];
        LogUtils.log(names[newVal]);
    }
}
