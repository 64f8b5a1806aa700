// Stand-in for Amap's BitmapDescriptor (the map renderer is Android-native code): keeps what the
// icon was made from, a drawable id or a view, so a test can read it.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {

    private final int resourceId;
    private final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    public int getResourceId() {
        return resourceId;
    }

    public View getView() {
        return view;
    }
}
