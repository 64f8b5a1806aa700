// Stand-in for the Huawei push agent (not served by any registry): token requests contact no
// server and only write a debug log line.
package com.huawei.android.pushagent;

import android.content.Context;
import android.util.Log;

public class PushManager {

    private PushManager() {
    }

    public static void requestToken(Context context) {
        Log.d("HwPushManager", "requestToken");
    }
}
