/*
 * Keeps one process-wide location cache. It holds a fallback location with fixed coordinates and
 * codes, built once in the constructor, and a current location that stays null until
 * setCurrentLocation is called. The Holder class creates the instance on the first getInstance
 * call, and the JVM's class initialisation makes that creation thread-safe.
 */
package com.ralvolor.cn.common;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.ralvolor.cn.entity.UserEntity;
import com.ralvolor.cn.util.SpUtils;

public class LocationCache {

    private AMapLocation currentLocation;
    private AMapLocation defaultLocation;

    private LocationCache() {
        defaultLocation = new AMapLocation("");
        defaultLocation.setAdCode("440300");
        defaultLocation.setCityCode("0755");
        defaultLocation.setLatitude(22.543527);
        defaultLocation.setLongitude(114.057939);
    }

    public AMapLocation getDefaultLocation() {
        return defaultLocation;
    }

    public AMapLocation getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(AMapLocation currentLocation) {
        this.currentLocation = currentLocation;
    }

    private static class Holder{
        private static final LocationCache INSTANCE=new LocationCache();
    }

    public static LocationCache getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Parses the JSON that AppHelper.saveUser stores under sp_key_user_info.
     */
    public UserEntity getUser() {
        String userJson = SpUtils.getInstance().getString("sp_key_user_info");
        return JSON.parseObject(userJson, UserEntity.class);
    }
}
