/*
 * Thin wrappers over android.util.Log. d, i, e and log write at debug, info, error and verbose
 * level under TAG, and most other names forward to one of them. d and info with a tag argument use
 * the caller's tag.
 */
package com.ralvolor.cn.util;

import android.util.Log;

import com.ralvolor.cn.BuildConfig;

/**
 * Log helpers under the tag "ralvolor". Callers pass any object, which is logged with String.valueOf.
 */
public final class LogUtils {

    private static final String TAG = "ralvolor";

    private LogUtils() {
    }

    public static void d(Object msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        d(msg);
    }

    public static void logDebug(Object msg) {
        d(msg);
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(Object msg) {
        i(msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logInfo(Object msg) {
        i(msg);
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(Object msg) {
        e(msg);
    }

    public static void log(Object msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void verbose(Object msg) {
        log(msg);
    }

    public static void print(Object msg) {
        log(msg);
    }

    public static void logObject(Object msg) {
        log(msg);
    }

    public static void logBoolean(boolean value) {
        // The value is autoboxed and logged as "true" or "false" at verbose level.
        log(value);
    }

    /**
     * Shows the message as a toast in debug builds; otherwise only logs it.
     */
    public static void toast(String msg) {
        // The message is always logged at debug level. The toast is added only when
        // BuildConfig.DEBUG is true.
        d(msg);
        if (BuildConfig.DEBUG) {
            ToastUtils.show(msg);
        }
    }
}
