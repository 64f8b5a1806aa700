// Stand-in for the Tencent IM SDK (not served by any registry): user status callbacks,
// recorded with the user config of the in-process IM replacement.
package com.tencent.imsdk;

public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
