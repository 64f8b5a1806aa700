// Stand-in for the app's API server: one reply. JSON replies use the envelope the app's BaseEntity
// parses: {"code":"00","data":...,"message":"..."}; "00" is ok, 02-06 are BaseEntity's special codes.
package com.ralvolor.cn.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class Reply {

    public static final String OK = "00";
    /** A plain failure: any code other than "00" and BaseEntity's 02-06. */
    public static final String ERROR = "01";

    /** Writes nulls, so a reply always has "data" (null on failures). */
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final int status;
    public final String contentType;
    public final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply ok(Object data) {
        return envelope(OK, data, "成功");
    }

    public static Reply fail(String code, String message) {
        return envelope(code, null, message);
    }

    public static Reply envelope(String code, Object data, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.add("data", GSON.toJsonTree(data));
        json.addProperty("message", message);
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** A bare JSON reply, for endpoints that are not the app's API (e.g. Qiniu's). */
    public static Reply json(int status, Object data) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply png(byte[] bytes) {
        return new Reply(200, "image/png", bytes);
    }

    public static Reply bytes(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes);
    }
}
