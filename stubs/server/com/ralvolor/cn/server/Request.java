// Stand-in for the app's API server: one incoming request, with query and form fields merged
// into params (URL-decoded, UTF-8) and the path relative to the base URL (leading slashes stripped).
package com.ralvolor.cn.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {

    public final String method;
    /** e.g. "user/ad/advertising_detail", never starting with "/". */
    public final String path;
    /** Query parameters and form fields; a form field wins over a query parameter of the same name. */
    public final Map<String, String> params;
    /** The raw body when it is not a form (e.g. multipart); empty otherwise. */
    public final byte[] body;
    private final Headers headers;

    Request(String method, String path, Map<String, String> params, byte[] body, Headers headers) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.body = body;
        this.headers = headers;
    }

    public String param(String name) {
        return params.get(name);
    }

    /** Header by name, case-insensitive; null when absent. */
    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The "token" header the app sends once logged in; null when absent. */
    public String token() {
        return header("token");
    }

    static Request read(HttpExchange exchange) throws IOException {
        // From the raw request target: URI.getPath() would read "//user/x" as host "user".
        String target = exchange.getRequestURI().toString();
        int question = target.indexOf('?');
        String path = question < 0 ? target : target.substring(0, question);
        path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(question < 0 ? null : target.substring(question + 1), params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readBody(exchange.getRequestBody());
        if (contentType != null && contentType.contains("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
            body = new byte[0];
        }
        return new Request(exchange.getRequestMethod(), path, params, body, exchange.getRequestHeaders());
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
