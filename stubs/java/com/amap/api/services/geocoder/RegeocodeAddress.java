// Stand-in for Amap search's reverse-geocoded address (Amap search needs Amap's servers).
package com.amap.api.services.geocoder;

/**
 * Holds only five address parts, where Amap's class also gives the formatted address, streets and
 * POIs.
 */
public class RegeocodeAddress {

    private final String province;
    private final String city;
    private final String district;
    private final String township;
    private final String adCode;

    RegeocodeAddress(String province, String city, String district, String township, String adCode) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.township = township;
        this.adCode = adCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public String getAdCode() {
        return adCode;
    }
}
