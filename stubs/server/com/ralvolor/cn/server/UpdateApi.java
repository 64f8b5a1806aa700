// Stand-in for the app's API server: the app update check and the APK download the update_app
// library asks for through the app's UpdateHttpClient (no update URL is written in the tree).
package com.ralvolor.cn.server;

import com.google.gson.JsonObject;

final class UpdateApi {

    static final String CHECK = "app/update";
    static final String DOWNLOAD = "app/download/";

    private UpdateApi() {
    }

    static void register(StubServer server) {
        // GET or POST; "versionCode" is the installed build. Replies in update_app's fields.
        server.route(CHECK, (request, state) -> {
            int installed;
            try {
                installed = Integer.parseInt(request.param("versionCode"));
            } catch (NumberFormatException e) {
                return Reply.fail(Reply.ERROR, "versionCode 缺失");
            }
            State.Update update = state.update;
            JsonObject data = new JsonObject();
            data.addProperty("update", installed < update.versionCode ? "Yes" : "No");
            data.addProperty("new_version", update.versionName);
            data.addProperty("apk_file_url", server.baseUrl() + DOWNLOAD + update.apk);
            data.addProperty("update_log", update.log);
            data.addProperty("target_size", update.apkSize);
            return Reply.ok(data);
        });
        // The release's APK: a zip header followed by filler, apkSize bytes in all.
        server.route(DOWNLOAD + "*", (request, state) -> {
            State.Update update = state.update;
            if (!request.path.equals(DOWNLOAD + update.apk)) {
                return null;
            }
            byte[] apk = new byte[update.apkSize];
            byte[] zip = {'P', 'K', 3, 4};
            for (int i = 0; i < apk.length; i++) {
                apk[i] = i < zip.length ? zip[i] : (byte) (i * 31 + update.versionCode);
            }
            return Reply.bytes("application/vnd.android.package-archive", apk);
        });
    }
}
