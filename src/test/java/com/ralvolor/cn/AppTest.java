package com.ralvolor.cn;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import butterknife.internal.DebouncingOnClickListener;
import com.ralvolor.cn.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stub server, and a router that each test's Application starts anew
 * (ARouter keeps its first context in static state otherwise).
 */
public abstract class AppTest {

    protected final StubServer server = TestServer.get();
    protected final Application app = RuntimeEnvironment.getApplication();

    /**
     * ButterKnife's click debounce is a static flag that a click in an earlier test may leave set.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Clicks and lets the main looper run, so ButterKnife's click debounce is lifted again.
     */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The next activity the app starts, waiting for the router's background hop.
     */
    protected Intent awaitNextStarted() {
        Intent[] next = new Intent[1];
        TestServer.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
