/*
 * Declares the logging contract used by the SDK. It holds level constants aligned with
 * android.util.Log, a threshold getter and setter, a filter test, and four overloads per level.
 */
package com.microquation.linkedme.android.d;

import android.util.Log;

/**
 * Logger
 */
public interface Logger {
    int DEBUG = Log.DEBUG;
    int INFO = Log.INFO;
    int WARN = Log.WARN;
    int ERROR = Log.ERROR;
    int VERBOSE = Log.VERBOSE;
    int ASSERT = Log.ASSERT;
    /**
     * Sits below VERBOSE (2), so a threshold of ALL admits every priority.
     */
    int ALL = 1;

    /**
     * Equals 8, one above ASSERT, so no real priority reaches a threshold of NONE.
     */
    int NONE = ASSERT + 1;

    /**
     * forced asks the implementation to print regardless of the threshold.
     */
    void println(int priority, String tag, String msg, Throwable t, boolean forced);

    void log(int priority, String tag, String msg, Throwable t);

    void d(String msg);

    void d(String tag, String msg);

    void d(String tag, String msg, Throwable t);

    void d(String msg, Throwable t);

    boolean isLoggable(int level);

    void e(String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable t);

    void e(String msg, Throwable t);

    int getLogLevel();

    void i(String msg);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable t);

    void i(String msg, Throwable t);

    void setLogLevel(int level);

    void v(String msg);

    void v(String tag, String msg);

    void v(String tag, String msg, Throwable t);

    void v(String msg, Throwable t);

    void w(String msg);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable t);

    void w(String msg, Throwable t);
}
