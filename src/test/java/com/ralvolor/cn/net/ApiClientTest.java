/*
 * Tests the network layer against the stub server that AppTest provides. HeaderInterceptor must
 * send device headers on every call, and must add the token and push headers only once they are
 * stored in SpUtils. The ApiService must answer from its cache when the shadowed
 * ConnectivityManager reports no network. The second test edits the server's shared state under
 * its lock and puts it back afterwards.
 */
package com.ralvolor.cn.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.entity.AdvertisingEntity;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.server.Reply;
import com.ralvolor.cn.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends AppTest {

    @Test
    public void headersCarryTheStoredTokenAndPushIdAndTheDevice() throws Exception {
        // This route echoes, as the reply's data, only those of the six header names the request
        // carried, so a name missing from the body proves the interceptor left that header out.
        server.route("test/headers", (request, state) -> {
            Map<String, String> headers = new TreeMap<>();
            for (String name : new String[]{"token", "androidPushId", "androidPushType", "imei", "brand", "type"}) {
                if (request.header(name) != null) headers.put(name, request.header(name));
            }
            return Reply.ok(headers);
        });
        // The client has only HeaderInterceptor, so every header the route sees comes from it.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build();
        Request request = new Request.Builder().url(server.baseUrl() + "test/headers").build();

        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            // With nothing stored yet, the echoed map has no token or push id key, so the bare
            // name can't appear anywhere in the body.
            assertFalse(body.contains("token"));
            assertFalse(body.contains("androidPushId"));
            assertTrue(body.contains("\"brand\":\"" + Build.BRAND + "\""));
            assertTrue(body.contains("\"type\":\"1\""));
            // Only the key of imei is checked, since its value depends on the device.
            assertTrue(body.contains("\"imei\":"));
        }
        // The same client and request are reused, so the headers seen next show that the
        // interceptor reads the stored values on each call.
        SpUtils.getInstance().put("sp_key_user_token", "tok-1");
        SpUtils.getInstance().put("sp_key_push_oppo_id", "push-9");
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body.contains("\"token\":\"tok-1\""));
            assertTrue(body.contains("\"androidPushId\":\"push-9\""));
            assertTrue(body.contains("\"androidPushType\":\"1\""));
        }
    }

    @Test
    public void offlineRequestsAreAnsweredFromTheCache() {
        // This first fetch goes out while online; its reply has desc "3", which the last assertion
        // relies on.
        BaseEntity<AdvertisingEntity> online = ApiClient.getApiService().getAdvertisingDetail().blockingFirst();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection for the next request.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The server thread reads this state, so it is changed under the state's lock; a fresh
        // network reply would now carry "9", so getting "3" back proves the cache answered.
        synchronized (server.state()) {
            server.state().ads.get(0).desc = "9";
        }
        try {
            BaseEntity<AdvertisingEntity> offline = ApiClient.getApiService().getAdvertisingDetail().blockingFirst();
            assertEquals(online.getData().getDesc(), offline.getData().getDesc());
            assertEquals("3", offline.getData().getDesc());
        } finally {
            // Restoring in finally puts desc back to "3" even when an assertion fails.
            synchronized (server.state()) {
                server.state().ads.get(0).desc = "3";
            }
        }
    }
}
