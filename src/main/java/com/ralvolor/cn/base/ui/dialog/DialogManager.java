package com.ralvolor.cn.base.ui.dialog;

import android.app.Activity;
import android.content.Context;

import com.ralvolor.cn.util.LogUtils;

/**
 * Dialog管理类
 */

public class DialogManager {

    /**
     * Wraps a single LoadingDialog created with the given context.
     */
    private Context mContext;
    private LoadingDialog dialog;

    public LoadingDialog getDialog() {
        return dialog;
    }

    public DialogManager(Context context) {
        this.mContext = context;
        if (dialog == null)
            dialog = new LoadingDialog(mContext);
    }

    /**
     * 切换Dialog的显示或隐藏
     */

    public void toggleDialog() {
        if (dialog != null) {
            // Shows only when the dialog is hidden and the activity is alive. Otherwise it
            // dismisses, including while the activity is finishing.
            if (isActivityValid() && !dialog.isShowing()) {
                dialog.show();
            } else {
                dialog.dismiss();
            }
        }
    }

    /**
     * 取消Dialog显示
     */

    public void dismissDialog() {
        // Dismisses whenever showing, also while the activity is finishing, but not once it is
        // destroyed and its windows are gone. Only an activity can show the dialog.
        if ((dialog != null && dialog.isShowing()) && !((Activity) mContext).isDestroyed()) {
            dialog.dismiss();
        }
    }

    /**
     * 检查Activity是否有效
     *
     * @return BOOL
     */

    private boolean isActivityValid() {
        // Any context that is not an Activity counts as invalid, so with such a context the dialog
        // is never shown.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                return true;
            }
            LogUtils.i("Activity is invalid. isDestoryed-->" + activity.isDestroyed()
                    + " isFinishing-->" + activity.isFinishing());
            return false;
        }
        return false;
    }

}
