/*
 * Checks every route in the generated App route group. Each destination must be an activity
 * declared in the manifest, and navigating to the route's path must start exactly that activity. A
 * TreeMap walks the entries in path order.
 */
package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class RoutesTest extends AppTest {

    @Test
    public void everyRouteOpensItsDeclaredScreen() throws PackageManager.NameNotFoundException {
        // Stored as logged in first, so navigation runs as it would for a logged-in user.
        SpUtils.getInstance().put("sp_key_is_login", true);
        Map<String, RouteMeta> atlas = new TreeMap<>();
        new ARouter$$Group$$App().loadInto(atlas);
        for (Map.Entry<String, RouteMeta> route : atlas.entrySet()) {
            String screen = route.getValue().getDestination().getName();
            // getActivityInfo throws NameNotFoundException for an undeclared class, which fails
            // the test before it navigates.
            assertNotNull(app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0));
            ARouter.getInstance().build(route.getKey()).navigation(app);
            // The route key is used as the failure message, so a failure names the path that
            // opened the wrong screen.
            assertEquals(route.getKey(), screen, awaitNextStarted().getComponent().getClassName());
        }
    }
}
