/*
 * Shows an AddressSelector's view as a dialog pinned to the bottom of the screen, full width and
 * 256 dp tall, and passes a CityListListener on to that selector. The static show builds the
 * dialog with the bottom_dialog style, installs a new AddressSelector created with 3, attaches the
 * callback and displays it. showWithoutCallback does the same with a null callback.
 */
package com.ralvolor.cn.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ralvolor.cn.R;
import com.ralvolor.cn.callback.CityListListener;
import com.ralvolor.cn.common.AddressSelector;
import com.ralvolor.cn.util.DensityUtils;
import com.ralvolor.cn.util.ObjectUtils;

public class BottomDialog extends Dialog {
    /**
     * Set only by setContent, and setCallback forwards to it, so setContent must run before
     * setCallback.
     */
    private AddressSelector content;

    public BottomDialog(Context context) {
        super(context, R.style.bottom_dialog);
    }

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setContent(Context context, AddressSelector content) {
        this.content = content;
        setContentView(content.getView());
        Window window = getWindow();
        // The size and gravity are applied only when a window exists; without one the content is
        // still set but keeps the theme's default size and position.
        if (ObjectUtils.isNotNull(window)) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = DensityUtils.dp2px(256f);
            window.setAttributes(attributes);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setCallback(CityListListener callback) {
        this.content.setCallback(callback);
    }

    public static BottomDialog showWithoutCallback(Context context) {
        return show(context, null);
    }

    public static BottomDialog show(Context context, CityListListener callback) {
        BottomDialog dialog = new BottomDialog(context, R.style.bottom_dialog);
        dialog.setContent(context, new AddressSelector(context, 3));
        dialog.content.setCallback(callback);
        dialog.show();
        return dialog;
    }
}
