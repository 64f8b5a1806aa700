/*
 * Links a calling activity and ScanQRActivity through static state. startScan stores the callback
 * and a weak reference to the caller, and result delivers the text once on the caller's UI thread.
 */
package com.ralvolor.zxing;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class QRScanHelper {

    private static WeakReference<Activity> weakReference;
    private static ScanCallback callback;

    public static void startScan(Activity activity, ScanCallback callback){
        QRScanHelper.callback = callback;
        weakReference = new WeakReference<>(activity);
        activity.startActivity(new Intent(activity, ScanQRActivity.class));
    }

    public static void result(final String result){
        final Activity activity = weakReference != null ? weakReference.get() : null;
        final ScanCallback scanCallback = callback;
        // The callback is cleared before delivery, so a second result is dropped. A result is also
        // dropped if the caller has been garbage collected.
        callback = null;
        if (activity != null && scanCallback != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    scanCallback.result(result);
                }
            });
        }
    }

}
