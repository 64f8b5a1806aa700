// Stand-in for Amap location's listener interface (Amap location needs Amap's servers).
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
