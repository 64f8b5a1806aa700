/*
 * Callback run when a dialog's confirm button is clicked, receiving both.
 */
package com.ralvolor.cn.callback;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog Show Listener 确认按钮的点击事件
 *
 */
public interface ConfirmClickListener {
    void onConfirmClick(Dialog dialog, View button);
}
