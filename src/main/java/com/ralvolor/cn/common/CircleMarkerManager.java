/*
 * Places one AMap marker per circle and keeps the markers in the same order as the circle list, so
 * a tapped marker's index leads back to its circle. addMarkers fills the list, indexOfMarker and
 * getCircle read it back, and removeMarkers empties both the map and the list. Subclasses change a
 * marker's look through the protected icon and title hooks. moveCameraToFit centers the camera
 * either on the only circle or on the cached default location.
 */
package com.ralvolor.cn.common;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ralvolor.cn.entity.CircleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子标记帮助类
 */
public class CircleMarkerManager {

    private AMap mAMap;
    private List<CircleEntity> circles;
    /**
     * Entry i is the marker for circles entry i, which is what lets indexOfMarker results be
     * passed to getCircle.
     */
    private ArrayList<Marker> markers = new ArrayList<>();

    public CircleMarkerManager(AMap amap, List<CircleEntity> circles) {
        this.mAMap = amap;
        this.circles = circles;
    }

    /**
     * 添加 marker
     */
    public void addMarkers() {
        Marker marker;
        // One try around the whole loop: a failure on circle i stops the loop, but markers already
        // added stay on the map and in the list.
        try {
            for (int i = 0; i < circles.size(); i++) {
                marker = mAMap.addMarker(createMarkerOptions(i));
                // The circle is attached to the marker so click handlers can read it straight from
                // the marker.
                marker.setObject(circles.get(i));
                markers.add(marker);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除 marker
     */
    public void removeMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        // Clearing keeps a later addMarkers from appending after stale markers, which would shift
        // every index.
        markers.clear();
    }

    /**
     * marker 自定义放大等级
     */
    public void moveCameraToFit() {
        try {
            // A null or empty list leaves the camera where it is.
            if (circles != null && circles.size() > 0) {
                if (mAMap == null) {
                    return;
                }
                // With one circle the camera centers on it at zoom 13; with two or more it centers
                // on the cached default location at the same zoom rather than fitting all circles.
                if (circles.size() == 1) {
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(circles.get(0).getLat(), circles.get(0).getLon()), 13));
                } else {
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
     * 创建点标记选项
     */
    private MarkerOptions createMarkerOptions(int i) {
        return new MarkerOptions()
                .position(new LatLng(circles.get(i).getLat(), circles.get(i).getLon()))
                .title(getMarkerTitle(i))
                .icon(getMarkerIcon(i));
    }


    /**
     * 获取自定义标记的icon
     *
     * @param i marker 下标
     * @return marker
     */
    protected BitmapDescriptor getMarkerIcon(int i) {
        // Base version gives no custom icon; CircleViewMarkerManager overrides it with a rendered
        // view.
        return null;
    }

    /**
     * 获取标记 title，可以被覆盖
     */
    protected String getMarkerTitle(int index) {
        return circles.get(index).getName();
    }

    /**
     * 根据 marker 获取下标
     */
    public int indexOfMarker(Marker marker) {
        // Linear search by equals; stays -1 when the marker was not added by this manager.
        int index = -1;
        for (int i = 0; i < markers.size(); i++) {
            if (markers.get(i).equals(marker)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 获取圈子
     */
    public CircleEntity getCircle(int i) {
        // Out-of-range indices, including the -1 from indexOfMarker, give null instead of
        // throwing.
        if (i < 0 || i >= circles.size()) {
            return null;
        }
        return circles.get(i);
    }

}
