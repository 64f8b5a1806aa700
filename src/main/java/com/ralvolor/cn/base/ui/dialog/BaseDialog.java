/*
 * Base Dialog that, by default, uses a bottom animation style, sets the subclass layout, binds
 * views, docks the window to the bottom at full width and content height, then calls initData.
 */
package com.ralvolor.cn.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.ralvolor.cn.R;
import com.ralvolor.cn.util.ObjectUtils;

public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.BottomAnimDialogStyle);
        mContext = context;
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails fast on a zero layout id.
        if (getLayoutId() == 0)
            throw new RuntimeException("layout布局文件不能为空");
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Applied after setContentView, once the window holds its content.
        applyWindowLayout();
        initData();
    }

    private void applyWindowLayout() {
        Window window = getWindow();
        // Without a window the layout step is skipped and initData still runs.
        if (ObjectUtils.isNull(window)) return;
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    protected abstract int getLayoutId();

    protected abstract void initData();
}
