// Stand-in for the Tencent IM SDK (not served by any registry): per-user settings, recorded
// by TIMManager.setUserConfig of the in-process IM replacement.
package com.tencent.imsdk;

public class TIMUserConfig {

    private TIMUserStatusListener userStatusListener;
    private TIMConnListener connectionListener;
    private TIMGroupSettings groupSettings;

    public TIMUserConfig() {
    }

    protected TIMUserConfig(TIMUserConfig other) {
        this.userStatusListener = other.userStatusListener;
        this.connectionListener = other.connectionListener;
        this.groupSettings = other.groupSettings;
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
        return this;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener listener) {
        this.connectionListener = listener;
        return this;
    }

    public TIMUserConfig setGroupSettings(TIMGroupSettings groupSettings) {
        this.groupSettings = groupSettings;
        return this;
    }
}
