// Stand-in for Amap's Marker (the map renderer is Android-native code). A marker is at a position,
// or pinned to a screen pixel (setPositionByPixels), where its position is whatever lies beneath
// that pixel for the current camera. Animations are kept, not played.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public final class Marker {

    private final AMap map;
    private final Runnable remover;
    private final String title;
    private BitmapDescriptor icon;
    private LatLng position;
    private Point pixel;
    private Object object;
    private Animation animation;
    private int animationsStarted;
    private int iconsSet;

    /** remover takes the marker off its map. */
    public Marker(AMap map, MarkerOptions options, Runnable remover) {
        this.map = map;
        this.remover = remover;
        this.title = options.title;
        this.icon = options.icon;
        this.position = options.position;
    }

    public LatLng getPosition() {
        return pixel == null ? position : map.getProjection().fromScreenLocation(pixel);
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** The map draws the marker again with the new icon; the count of them is kept. */
    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        iconsSet++;
    }

    public int getIconsSet() {
        return iconsSet;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public Animation getAnimation() {
        return animation;
    }

    /** The animation ends where it began (the app's hop), so only the count of starts is kept. */
    public boolean startAnimation() {
        if (animation == null) {
            return false;
        }
        animationsStarted++;
        return true;
    }

    public int getAnimationsStarted() {
        return animationsStarted;
    }

    public void remove() {
        remover.run();
    }
}
