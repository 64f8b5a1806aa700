// Stand-in for the app's API server: the splash ad endpoint (ApiService.getAdvertisingDetail).
package com.ralvolor.cn.server;

import com.google.gson.JsonObject;

final class AdApi {

    private AdApi() {
    }

    static void register(StubServer server) {
        // GET in the app, no parameters; any method is accepted.
        server.route("user/ad/advertising_detail", (request, state) -> {
            for (State.Ad ad : state.ads) {
                if (ad.enabled) {
                    JsonObject data = Reply.GSON.toJsonTree(ad).getAsJsonObject();
                    data.remove("enabled");
                    return Reply.ok(data);
                }
            }
            return Reply.fail(Reply.ERROR, "暂无广告");
        });
    }
}
