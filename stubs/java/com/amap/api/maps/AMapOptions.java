// Stand-in for Amap's AMapOptions (the map renderer is Android-native code): the options are kept.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class AMapOptions {

    private boolean scrollGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private CameraPosition camera;

    public AMapOptions scrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        return this;
    }

    public AMapOptions tiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
        return this;
    }

    public boolean getScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public boolean getTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    /**
     * Nothing reads this camera, so unlike the SDK it sets no map's starting view.
     */
    public AMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }
}
