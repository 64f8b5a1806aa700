/*
 * Places one AMap marker per user and keeps the markers in the same order as the users, so a
 * marker's index equals its user's index. addMarkers builds each marker from the user's latitude,
 * longitude and name, takes the icon from a hook that subclasses may override, and stores the user
 * as the marker's object. removeMarkers takes them all off the map again. indexOfMarker and
 * getUser together map a tapped marker back to its user, and moveCameraToFit centres the map.
 */
package com.ralvolor.cn.common;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ralvolor.cn.entity.UserListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来管理高德地图上的Marker
 *
 */

public class MarkerManager {

    private AMap mAMap;
    /**
     * Index-aligned with users; a failure partway through addMarkers leaves only the markers added
     * so far.
     */
    protected ArrayList<Marker> markers = new ArrayList<>();
    private List<UserListEntity> users;

    public MarkerManager(AMap amap, List<UserListEntity> users) {
        mAMap = amap;
        this.users = users;
    }

    /**
     * 添加Marker到地图中。
     */
    public void addMarkers() {
        // Calling this twice adds a second set of markers without removing the first; call
        // removeMarkers in between.
        try {
            for (int i = 0; i < users.size(); i++) {
                Marker marker = mAMap.addMarker(createMarkerOptions(i));
                marker.setObject(users.get(i));
                markers.add(marker);
            }
        } catch (Throwable e) {
            // Any throwable, such as a null map or list, stops the loop and is only printed.
            e.printStackTrace();
        }
    }

    /**
     * 从地图中移除所有Marker
     */
    public void removeMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        // Clearing the list keeps indexOfMarker from matching removed markers.
        markers.clear();
    }

    /**
     * 移动地图：只有一个用户时定位到该用户，否则定位到当前位置
     */
    public void moveCameraToFit() {
        try {
            // The camera does not move when the user list is null or empty.
            if (users != null && users.size() > 0) {
                if (mAMap == null) {
                    return;
                }
                // With exactly one user, the camera zooms to level 13 on that user's position.
                if (users.size() == 1) {
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(users.get(0).getLat(), users.get(0).getLon()), 13));
                } else {
                    // With two or more users, the camera centres on the cached default location at
                    // the same zoom; a null location throws and is caught below.
                    AMapLocation location = LocationCache.getInstance().getDefaultLocation();
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建MarkerOptions属性
     */
    private MarkerOptions createMarkerOptions(int i) {
        // Position and title both come from the user at the same index i.
        return new MarkerOptions().position(
                new LatLng(users.get(i).getLat(), users.get(i).getLon())).title(getMarkerTitle(i))
                .icon(getMarkerIcon(i));
    }


    protected String getMarkerTitle(int i) {
        return users.get(i).getName();
    }

    /**
     * 返回所选择的marker的序号，没有找到就返回-1.
     */
    public int indexOfMarker(Marker mark) {
        // Linear search by equals; with markers [m0, m1], passing m1 returns 1, and getUser(1)
        // then gives users.get(1).
        for (int i = 0; i < markers.size(); i++) {
            if (markers.get(i).equals(mark)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 返回指定位置的用户
     *
     * @param i position
     * @return UserListEntity
     */
    public UserListEntity getUser(int i) {
        // Out-of-range indices, including the -1 from indexOfMarker, yield null.
        if (i >= 0 && i < users.size()) return users.get(i);
        return null;
    }

    /**
     * 供重写的图标方法
     */
    protected BitmapDescriptor getMarkerIcon(int i) {
        // The base version supplies no icon; subclasses override this to give each index its own
        // BitmapDescriptor.
        return null;
    }


}
