package com.alibaba.android.arouter.core;

import android.app.Activity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;

/**
 * Routes whose activities are not in the build yet (their lines are commented in the group file):
 * each gets a plain page for the test, so a navigation to it starts an intent with its extras. A
 * route the group file has keeps its own activity.
 */
public final class PendingRoutes {

    public static final class LivePage extends Activity {
    }

    public static final class ReplayPage extends Activity {
    }

    public static final class CoursePage extends Activity {
    }

    private PendingRoutes() {
    }

    /** After ARouter.init: loads the app's group as the first navigation would, then stands in. */
    public static void standIn() throws Exception {
        Class<? extends IRouteGroup> group = Warehouse.groupsIndex.remove("App");
        if (group != null) {
            group.getConstructor().newInstance().loadInto(Warehouse.routes);
        }
        put("/App/ralvolor/pay/live", LivePage.class);
        put("/App/ralvolor/play/back", ReplayPage.class);
        put("/App/ralvolor/course/details", CoursePage.class);
    }

    /** The class name the route opens. */
    public static String target(String path) {
        return Warehouse.routes.get(path).getDestination().getName();
    }

    private static void put(String path, Class<?> page) {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("mId", 8);
        params.put("playPath", 8);
        Warehouse.routes.putIfAbsent(path, RouteMeta.build(RouteType.ACTIVITY, page, path.toLowerCase(),
                "app", params, -1, Integer.MIN_VALUE));
    }
}
