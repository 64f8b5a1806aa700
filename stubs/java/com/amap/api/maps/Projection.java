// Stand-in for Amap's Projection (the map renderer is Android-native code): Web Mercator with
// 256-pixel tiles, the camera target at the centre of a view of the given size (no rotation or tilt).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.VisibleRegion;

/**
 * Converts between coordinates and view pixels for the camera held at construction: each point
 * maps to world pixels in a square of side 256·2^zoom, and its offset from the target's world
 * pixel is added to the view centre.
 */
public class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double[] centre = world(camera.target);
        double[] p = world(latLng);
        return new Point((int) Math.round(width / 2.0 + p[0] - centre[0]),
                (int) Math.round(height / 2.0 + p[1] - centre[1]));
    }

    public LatLng fromScreenLocation(Point point) {
        double[] centre = world(camera.target);
        double size = worldSize();
        double x = centre[0] + point.x - width / 2.0;
        double y = centre[1] + point.y - height / 2.0;
        double lon = x / size * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lon);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, height)),
                fromScreenLocation(new Point(0, 0)), fromScreenLocation(new Point(width, 0)));
    }

    private double worldSize() {
        return 256.0 * Math.pow(2, camera.zoom);
    }

    private double[] world(LatLng latLng) {
        double size = worldSize();
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return new double[]{(latLng.longitude + 180.0) / 360.0 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }
}
