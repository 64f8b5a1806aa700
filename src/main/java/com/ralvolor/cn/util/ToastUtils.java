/*
 * Shows short toasts on the application context. Every overload and alias ends in show(String),
 * which drops null or empty text without showing anything.
 */
package com.ralvolor.cn.util;

import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Short toasts on the application context. Empty texts show nothing.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String msg) {
        if (StringUtils.isEmpty(msg)) return;
        Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(@StringRes int resId) {
        // The resource is resolved to text first, so an empty string resource also shows nothing.
        show(AppContext.getContext().getString(resId));
    }

    /**
     * Alias of show(int); showShort, showText and showToast forward the same way.
     */
    public static void showRes(@StringRes int resId) {
        show(resId);
    }

    public static void showShort(String msg) {
        show(msg);
    }

    public static void showShort(@StringRes int resId) {
        show(resId);
    }

    public static void showText(String msg) {
        show(msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }
}
