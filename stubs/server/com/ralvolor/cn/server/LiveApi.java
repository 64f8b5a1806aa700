// Stand-in for the app's API server: live replays (ApiService.getStarPlaybackData).
package com.ralvolor.cn.server;

import com.google.gson.JsonObject;

final class LiveApi {

    private LiveApi() {
    }

    static void register(StubServer server) {
        // GET with ?id=; each fetch counts one more view.
        server.route("user/star/new_star_playback_data", (request, state) -> {
            for (State.Playback playback : state.playbacks) {
                if (playback.id.equals(request.param("id"))) {
                    playback.viewTotal++;
                    JsonObject data = Reply.GSON.toJsonTree(playback).getAsJsonObject();
                    data.remove("id");
                    return Reply.ok(data);
                }
            }
            return Reply.fail(Reply.ERROR, "回放不存在");
        });
    }
}
