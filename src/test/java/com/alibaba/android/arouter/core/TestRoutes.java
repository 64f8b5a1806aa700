package com.alibaba.android.arouter.core;

import android.app.Activity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

/**
 * Registers a route that the app's Group file does not list yet (its activity is not in the
 * build), so a test can see the intent the router builds for it. ARouter's destroy after each
 * test clears it again.
 */
public final class TestRoutes {

    private TestRoutes() {
    }

    public static void put(String path) {
        Warehouse.routes.put(path, RouteMeta.build(RouteType.ACTIVITY, Activity.class, path.toLowerCase(),
                "app", null, -1, Integer.MIN_VALUE));
    }
}
