package com.ralvolor.cn;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import butterknife.internal.DebouncingOnClickListener;
import com.ralvolor.cn.server.StubServer;
import com.ralvolor.cn.ui.activity.LoginActivity;
import com.ralvolor.cn.ui.activity.LoginActivityTest;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.yanzhenjie.album.Album;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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

    /**
     * The in-process IM keeps its logged-in user and its listeners for the whole run, as one app
     * process would: each test starts with neither.
     */
    @After
    public void logOutOfIm() throws Exception {
        Field listeners = TIMManager.class.getDeclaredField("messageListeners");
        listeners.setAccessible(true);
        ((java.util.Collection<?>) listeners.get(TIMManager.getInstance())).clear();
        if (!TIMManager.getInstance().getLoginUser().isEmpty()) {
            TIMManager.getInstance().logout(new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                }
            });
        }
    }

    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** The album takes its settings once a process; each test starts the app anew. */
    @After
    public void resetAlbum() {
        ReflectionHelpers.setStaticField(Album.class, "sAlbumConfig", null);
    }

    /**
     * Clicks and lets the main looper run, so ButterKnife's click debounce is lifted again.
     */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs step while the endpoint at path fails, until the app has toasted the failure.
     */
    protected void failing(String path, Runnable step) {
        synchronized (server.state()) {
            server.state().failing.add(path);
        }
        try {
            step.run();
            TestServer.await(() -> app.getString(R.string.bad_network).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            synchronized (server.state()) {
                server.state().failing.remove(path);
            }
        }
    }

    /**
     * Logs in with the login screen, as a user would, and waits until it closes.
     */
    protected void logIn(String mobile, String password) {
        LoginActivity login = LoginActivityTest.login(new Intent(app, LoginActivity.class), mobile, password);
        TestServer.await(login::isFinishing);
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
