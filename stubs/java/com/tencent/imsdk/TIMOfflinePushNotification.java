// Stand-in for the Tencent IM SDK (not served by any registry): no offline push ever arrives
// in the in-process IM, so doNotify only writes a debug log line.
package com.tencent.imsdk;

import android.content.Context;
import android.util.Log;

public class TIMOfflinePushNotification {

    public void doNotify(Context context, int iconId) {
        Log.d("TIMOfflinePush", "doNotify icon=" + iconId);
    }
}
