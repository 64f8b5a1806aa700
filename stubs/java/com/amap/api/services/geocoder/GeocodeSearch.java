// Stand-in for Amap search's GeocodeSearch (reverse geocoding needs Amap's servers): a small
// replacement over a few districts of the region data (names as in assets/app_city.json) with
// their centres. A point gets the district whose centre is nearest, within 30 km; farther away the
// address is empty, as Amap answers for a point outside any district. The result comes on the main
// thread with CODE_AMAP_SUCCESS.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    /** province, city, district, latitude, longitude of the district's centre, its adcode (as in app_city.json). */
    private static final String[][] DISTRICTS = {
            {"北京市", "北京市", "东城区", "39.9288", "116.4163", "110101"},
            {"北京市", "北京市", "朝阳区", "39.9215", "116.4434", "110105"},
            {"广东省", "广州市", "越秀区", "23.1290", "113.2668", "440104"},
            {"广东省", "广州市", "天河区", "23.1247", "113.3612", "440106"},
            {"广东省", "深圳市", "福田区", "22.5410", "114.0550", "440304"},
            {"广东省", "深圳市", "南山区", "22.5333", "113.9304", "440305"},
            {"浙江省", "杭州市", "上城区", "30.2425", "120.1693", "330102"},
            {"浙江省", "杭州市", "西湖区", "30.2596", "120.1300", "330106"},
    };
    private static final float MAX_METRES = 30000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result = new RegeocodeResult(getFromLocation(query));
        main.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /** The address at once, on the caller's thread (the location client's address lookup). */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        LatLng point = new LatLng(query.point.getLatitude(), query.point.getLongitude());
        String[] nearest = null;
        float best = MAX_METRES;
        for (String[] district : DISTRICTS) {
            float d = AMapUtils.calculateLineDistance(point,
                    new LatLng(Double.parseDouble(district[3]), Double.parseDouble(district[4])));
            if (d <= best) {
                best = d;
                nearest = district;
            }
        }
        return nearest == null ? new RegeocodeAddress("", "", "", "", "")
                : new RegeocodeAddress(nearest[0], nearest[1], nearest[2], "", nearest[5]);
    }
}
