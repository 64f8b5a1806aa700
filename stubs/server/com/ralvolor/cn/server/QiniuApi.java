// Stand-in for Qiniu's upload host (form upload, POST multipart with "token", "file" and an
// optional "key") and for the app's upload_token endpoint (ApiService.getUploadToken). The app's
// UploadHelper reaches the upload route through the "qiniu.up.host" setting. A token is accepted
// when the state's key pair signed it, for the state's bucket, and it has not expired.
package com.ralvolor.cn.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class QiniuApi {

    /** The upload route, relative to the base URL. */
    public static final String UPLOAD = "qiniu/upload";

    private QiniuApi() {
    }

    static void register(StubServer server) {
        server.route("upload_token", (request, state) -> Reply.ok(uploadToken(state, 3600)));
        server.route(UPLOAD, (request, state) -> {
            Map<String, byte[]> form = multipart(request);
            byte[] file = form.get("file");
            if (!valid(state, text(form.get("token")))) {
                return Reply.json(401, error("invalid token"));
            }
            if (file == null) {
                return Reply.json(400, error("file is required"));
            }
            String hash = etag(file);
            String key = form.containsKey("key") ? text(form.get("key")) : hash;
            state.uploads.put(key, file);
            JsonObject reply = new JsonObject();
            reply.addProperty("hash", hash);
            reply.addProperty("key", key);
            return Reply.json(200, reply);
        });
    }

    /** A token for the state's bucket, valid for the given seconds (negative: already expired). */
    public static String uploadToken(State state, long seconds) throws Exception {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", state.qiniu.bucket);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + seconds);
        String encoded = base64(Reply.GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
        return state.qiniu.accessKey + ":" + sign(state, encoded) + ":" + encoded;
    }

    private static boolean valid(State state, String token) throws Exception {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !parts[0].equals(state.qiniu.accessKey) || !parts[1].equals(sign(state, parts[2]))) {
            return false;
        }
        JsonObject policy = Reply.GSON.fromJson(new String(Base64.getUrlDecoder().decode(parts[2]),
                StandardCharsets.UTF_8), JsonObject.class);
        return state.qiniu.bucket.equals(policy.get("scope").getAsString())
                && policy.get("deadline").getAsLong() > System.currentTimeMillis() / 1000;
    }

    private static String sign(State state, String encodedPolicy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(state.qiniu.secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return base64(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
    }

    /** Qiniu's hash of a small file: 0x16 then the SHA-1, URL-safe Base64. */
    private static String etag(byte[] data) throws Exception {
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(data);
        byte[] tagged = new byte[sha1.length + 1];
        tagged[0] = 0x16;
        System.arraycopy(sha1, 0, tagged, 1, sha1.length);
        return base64(tagged);
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    private static JsonObject error(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("error", message);
        return json;
    }

    private static String text(byte[] value) {
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(Request request) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = request.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so the file bytes survive the round trip.
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            parts.put(field, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
