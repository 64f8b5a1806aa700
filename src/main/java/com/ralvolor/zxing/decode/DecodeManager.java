package com.ralvolor.zxing.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes an idle scanner: when no code is read for five minutes the scanning activity finishes,
 * so the camera is not left on. A read restarts the wait; shutdown ends it.
 */
public final class DecodeManager {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public DecodeManager(Activity activity) {
        this.activity = activity;
        onScanResult();
    }

    public void onScanResult() {
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        handler.removeCallbacks(finish);
    }
}
