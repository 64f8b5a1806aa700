// Stand-in for the Tencent IM SDK (not served by any registry): per-message offline push
// settings; only holds the values set.
package com.tencent.imsdk;

public class TIMMessageOfflinePushSettings {

    private AndroidSettings androidSettings = new AndroidSettings();

    public AndroidSettings getAndroidSettings() {
        return androidSettings;
    }

    public void setAndroidSettings(AndroidSettings androidSettings) {
        this.androidSettings = androidSettings;
    }

    public enum NotifyMode {
        Custom
    }

    public static class AndroidSettings {

        private NotifyMode notifyMode;

        public void setNotifyMode(NotifyMode notifyMode) {
            this.notifyMode = notifyMode;
        }
    }
}
