// Stand-in for the Tencent IM SDK (not served by any registry): connection callbacks,
// recorded with the user config of the in-process IM replacement.
package com.tencent.imsdk;

public interface TIMConnListener {

    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
