/*
 * Maps each connectivity broadcast to one of three status codes and passes it to the single
 * listener set with setListener; with no listener, broadcasts are ignored.
 */
package com.ralvolor.cn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports each connectivity change (registered for CONNECTIVITY_ACTION) to one listener as a
 * status: NETWORK_WIFI, NETWORK_MOBILE or NETWORK_NONE.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_NONE = 3;

    public interface OnNetworkChangeListener {
        void onNetworkChange(int status);
    }

    private OnNetworkChangeListener listener;

    public void setListener(OnNetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, so registering this receiver for more actions adds nothing.
        if (listener == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both end as NETWORK_NONE.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            listener.onNetworkChange(NETWORK_NONE);
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            listener.onNetworkChange(NETWORK_WIFI);
        } else {
            // Every connected type other than Wi-Fi, e.g. ethernet, is reported as mobile.
            listener.onNetworkChange(NETWORK_MOBILE);
        }
    }
}
