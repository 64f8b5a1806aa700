// Stand-in for Amap's CameraUpdateFactory (the map renderer is Android-native code). Zoom is held
// to the SDK's range 3..20.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(from -> new CameraPosition(target, clamp(zoom), from.tilt, from.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(from -> new CameraPosition(position.target, clamp(position.zoom), position.tilt, position.bearing));
    }

    private static float clamp(float zoom) {
        return Math.max(3f, Math.min(20f, zoom));
    }
}
