// Stand-in for Amap location's AMapLocation (Amap location needs Amap's servers, so it is stood
// in): a platform Location with the region codes Amap adds.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private String adCode;
    private String cityCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
