/*
 * Writes SDK messages to the Android log. It drops messages below a priority threshold, and also
 * drops them while the optional LogHelper switch reports no debug. Each of the v, d, i, w and e
 * families has four overloads. These fill in SdkCore.TAG or a null Throwable and end in the
 * tag-message-throwable form, which calls isLoggable with its fixed priority before calling
 * android.util.Log. println is the one path that can skip the filter, through its forced flag.
 */
package com.microquation.linkedme.android.d;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.microquation.linkedme.android.SdkCore;
import com.microquation.linkedme.android.f.LogHelper;

/**
 * Logger
 */

public class DefaultLogger implements Logger {

    private static final String TAG = SdkCore.TAG;
    /**
     * Lowest priority that is printed. It is compared against the android.util.Log priorities,
     * which run from VERBOSE (2) to ASSERT (7).
     */
    private int logLevel;
    private LogHelper config;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Starts at INFO, so d and v output stays hidden until setLogLevel lowers the threshold.
     */
    public DefaultLogger(Context context) {
        this(INFO);
        this.config = LogHelper.getInstance(context);
    }

    @Override
    public void println(int priority, String tag, String msg, Throwable t, boolean forced) {
        // A forced call prints whatever the level or the debug switch says. log() always passes
        // false here, so it is filtered like the other methods.
        if (forced || isLoggable(priority))
            Log.println(priority, tag, msg);
    }

    @Override
    public void log(int priority, String tag, String msg, Throwable t) {
        println(priority, tag, msg, t, false);
    }

    @Override
    public void d(String msg) {
        d(TAG, msg);
    }

    @Override
    public void d(String tag, String msg) {
        d(tag, msg, null);
    }

    @SuppressLint("LogTagMismatch")
    @Override
    public void d(String tag, String msg, Throwable t) {
        if (isLoggable(DEBUG))
            android.util.Log.d(tag, msg, t);
    }

    @Override
    public void d(String msg, Throwable t) {
        d(TAG, msg, t);
    }

    @Override
    public boolean isLoggable(int level) {
        // Both checks must pass. For example, with logLevel INFO (4), DEBUG (3) is dropped and
        // WARN (5) passes, but only while LogHelper reports debug. Only the Context constructor
        // sets config; without it the level alone decides.
        return (logLevel <= level && (config == null || config.isDebug()));
    }

    @Override
    public void e(String msg) {
        e(TAG, msg);
    }

    @Override
    public void e(String tag, String msg) {
        e(tag, msg, null);
    }

    @SuppressLint("LogTagMismatch")
    @Override
    public void e(String tag, String msg, Throwable t) {
        if (isLoggable(ERROR))
            Log.e(tag, msg, t);
    }

    @Override
    public void e(String msg, Throwable t) {
        e(TAG, msg, t);
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    @Override
    public void i(String msg) {
        i(TAG, msg);
    }

    @Override
    public void i(String tag, String msg) {
        i(tag, msg, null);
    }

    @SuppressLint("LogTagMismatch")
    @Override
    public void i(String tag, String msg, Throwable t) {
        if (isLoggable(INFO))
            Log.i(tag, msg, t);
    }

    @Override
    public void i(String msg, Throwable t) {
        i(TAG, msg, t);
    }

    /**
     * Takes effect on the next call. For example, Logger.ALL (1) lets every priority through, and
     * Logger.NONE (8) blocks every filtered call, leaving only forced println.
     */
    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public void v(String msg) {
        v(TAG, msg);
    }

    @Override
    public void v(String tag, String msg) {
        v(tag, msg, null);
    }

    @SuppressLint("LogTagMismatch")
    @Override
    public void v(String tag, String msg, Throwable t) {
        if (isLoggable(VERBOSE))
            Log.v(tag, msg, t);
    }

    @Override
    public void v(String msg, Throwable t) {
        v(TAG, msg, t);
    }

    @Override
    public void w(String msg) {
        w(TAG, msg);
    }

    @Override
    public void w(String tag, String msg) {
        w(tag, msg, null);
    }

    @SuppressLint("LogTagMismatch")
    @Override
    public void w(String tag, String msg, Throwable t) {
        if (isLoggable(WARN))
            Log.w(tag, msg, t);
    }

    @Override
    public void w(String msg, Throwable t) {
        w(TAG, msg, t);
    }
}
