package com.ralvolor.cn;

import com.ralvolor.cn.server.QiniuApi;
import com.ralvolor.cn.server.StubServer;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * The one stub API server of a test run; the app's ApiClient is pointed at it by the
 * "api.base.url" setting before its first request, and its Qiniu uploads by "qiniu.up.host".
 */
public final class TestServer {

    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start();
            System.setProperty("api.base.url", server.baseUrl());
            System.setProperty("qiniu.up.host", server.baseUrl().substring("http://".length()) + QiniuApi.UPLOAD);
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        return server;
    }

    /**
     * Runs the main looper until the condition holds, failing after five seconds.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
