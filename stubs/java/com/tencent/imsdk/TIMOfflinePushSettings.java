// Stand-in for the Tencent IM SDK (not served by any registry): offline push switch,
// recorded by TIMManager.setOfflinePushSettings.
package com.tencent.imsdk;

public class TIMOfflinePushSettings {

    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
