/*
 * Wraps one AMap location client, created when the lazily built singleton is first requested.
 * Callers register listeners and call startLocationUpdates or resumeLocation. The client's
 * callback stops locating after the first result and passes it to every registered listener, so
 * each start call yields one fix.
 */
package com.ralvolor.cn.common;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ralvolor.cn.util.AppContext;
import com.ralvolor.cn.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper {
    private static      LocationHelper     instance;
    private             AMapLocationClient locationClient;
    private             List<AMapLocationListener> listeners = new ArrayList<>();
    private             Context            mContext;

    private LocationHelper() {
        mContext = AppContext.getContext();
        init();
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    private void init() {
        locationClient = new AMapLocationClient(mContext);
        // Stopping before notifying makes each start a single request. Listeners are walked from
        // the end, so one that removes itself during its callback does not shift the ones still
        // waiting.
        locationClient.setLocationListener(aMapLocation -> {
            locationClient.stopLocation();
            if (!listeners.isEmpty()) {
                for (int i = listeners.size() - 1; i >= 0; i--) {
                    AMapLocationListener l = listeners.get(i);
                    l.onLocationChanged(aMapLocation);
                }
            }
        });
        //初始化AMapLocationClientOption对象
        final AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        // High-accuracy mode and the SignIn purpose are set before any start, and the final
        // stopLocation leaves the client idle until a start method runs.
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置为签到模式
        aMapLocationClientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        locationClient.setLocationOption(aMapLocationClientOption);
        locationClient.stopLocation();
    }

    public LocationHelper startLocationUpdates() {
        if (ObjectUtils.isNotEmpty(locationClient)) {
            locationClient.startLocation();
        }
        return this;
    }

    /**
     * Behaves exactly like startLocationUpdates.
     */
    public LocationHelper resumeLocation() {
        if (ObjectUtils.isNotEmpty(locationClient)) {
            locationClient.startLocation();
        }
        return this;
    }

    public LocationHelper addListener(AMapLocationListener l) {
        if (null != l) {
            listeners.add(l);
        }
        return this;
    }

    public LocationHelper removeListener(AMapLocationListener l) {
        if (null != l) {
            listeners.remove(l);
        }
        return this;
    }
}
