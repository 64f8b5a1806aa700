/*
 * Opens the system settings page for this app's notifications, choosing the page by Android
 * version.
 */
package com.ralvolor.cn.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system screen where the user turns this app's notifications on.
 */
public final class PushSettingsHelper {

    private PushSettingsHelper() {
    }

    public static void openSettings() {
        String pkg = AppContext.getContext().getPackageName();
        Intent intent;
        // From Android 8.0 on, the app's own notification settings page is opened. Older versions
        // get the app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkg, null));
        }
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }
}
