// Stand-in for the Xiaomi push client (not served by any registry): registration contacts
// no server and only writes a debug log line.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {

    private static final String TAG = "MiPushClient";

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        Log.d(TAG, "registerPush " + appId);
    }
}
