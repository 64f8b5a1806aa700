// Stand-in for the Tencent IM SDK (not served by any registry): offline push callback; the
// in-process IM replacement only records it.
package com.tencent.imsdk;

public interface TIMOfflinePushListener {

    void handleNotification(TIMOfflinePushNotification notification);
}
