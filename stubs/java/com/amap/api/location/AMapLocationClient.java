// Stand-in for Amap's location client (a device: Amap location needs GPS and Amap's servers). The
// device position is set with setDevicePosition (by a test or the start command); startLocation then
// reports it with its province, city, district and adcode (Amap's address lookup, here the reverse
// geocoder's district table), or error 12 (no permission/position) while none is set, on the main
// thread as the SDK does, until stopLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

public class AMapLocationClient {

    /** Amap's error code for "no location permission / no position". */
    public static final int ERROR_NO_POSITION = 12;

    private static volatile AMapLocation devicePosition;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    /** Where the device is; null for no fix. Only tests and the start command call this. */
    public static void setDevicePosition(AMapLocation position) {
        devicePosition = position;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        main.post(() -> {
            if (!started || listener == null) {
                return;
            }
            AMapLocation position = devicePosition;
            if (position == null) {
                position = new AMapLocation("gps");
                position.setErrorCode(ERROR_NO_POSITION);
                position.setErrorInfo("no position");
            } else {
                RegeocodeAddress address = new GeocodeSearch(context).getFromLocation(new RegeocodeQuery(
                        new LatLonPoint(position.getLatitude(), position.getLongitude()), 200, GeocodeSearch.AMAP));
                position.setProvince(address.getProvince());
                position.setCity(address.getCity());
                position.setDistrict(address.getDistrict());
                position.setAdCode(address.getAdCode());
            }
            listener.onLocationChanged(position);
        });
    }

    public void stopLocation() {
        started = false;
    }
}
