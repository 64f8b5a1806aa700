// Stand-in for the app's API server: a clinic's studio live, retitled and opened by its owner (the
// IM login of the broadcaster is LiveApi's tim_login).
package com.ralvolor.cn.server;

import com.google.gson.JsonObject;

final class ClinicLiveApi {

    private ClinicLiveApi() {
    }

    static void register(StubServer server) {
        // {id, title}; answers the saved title.
        server.route("user/clinic_live/clinic_live_edit_for_title", (request, state) -> {
            State.ClinicLive live = owned(state, request);
            String title = request.param("title");
            if (live == null) {
                return Reply.fail(Reply.ERROR, "直播不存在");
            }
            if (title == null || title.trim().isEmpty()) {
                return Reply.fail(Reply.ERROR, "请输入直播标题");
            }
            live.title = title;
            return Reply.ok(title);
        });
        server.route("user/clinic_live/clinic_live_data", (request, state) -> {
            State.ClinicLive live = owned(state, request);
            if (live == null) {
                return Reply.fail(Reply.ERROR, "直播不存在");
            }
            JsonObject data = Reply.GSON.toJsonTree(live).getAsJsonObject();
            data.remove("owner");
            return Reply.ok(data);
        });
    }

    /** The live of the request's id, when the token's user is its owner. */
    private static State.ClinicLive owned(State state, Request request) {
        State.User user = AccountApi.byToken(state, request);
        for (State.ClinicLive live : state.clinicLives) {
            if (String.valueOf(live.id).equals(request.param("id")) && user != null && live.owner.equals(user.id)) {
                return live;
            }
        }
        return null;
    }
}
