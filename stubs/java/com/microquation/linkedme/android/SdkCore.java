// Stand-in for the LinkedME deep-link SDK core (not served by any registry): keeps the session's
// initialised flag; conversion events would go to LinkedME's server, which is not reachable here,
// so track only writes a debug log line.
package com.microquation.linkedme.android;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class SdkCore {

    public static final String TAG = "LinkedME";

    private static final SdkCore INSTANCE = new SdkCore();

    private boolean initialized;

    private SdkCore() {
    }

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void track(String eventType, JSONObject body, Context context) {
        Log.d(TAG, "track " + eventType + " " + body);
    }
}
