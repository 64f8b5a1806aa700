// Stand-in for the LinkedME deep-link SDK log switch (not served by any registry): debug output is
// on when the app is debuggable.
package com.microquation.linkedme.android.f;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class LogHelper {

    private static LogHelper instance;

    private final boolean debug;

    private LogHelper(Context context) {
        debug = context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static synchronized LogHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LogHelper(context);
        }
        return instance;
    }

    public boolean isDebug() {
        return debug;
    }

    public static void print(String tag, String msg) {
        Log.d(tag, msg);
    }
}
