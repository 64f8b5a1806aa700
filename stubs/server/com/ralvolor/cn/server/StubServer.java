// Stand-in for the app's API server (https://m.app.example/): an in-process HTTP server on 127.0.0.1
// for tests and the local start command. Routes on the path relative to the base URL.
package com.ralvolor.cn.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public final class StubServer {

    /** One endpoint. Throwing makes the reply HTTP 500. */
    public interface Handler {
        Reply handle(Request request, State state) throws Exception;
    }

    private final HttpServer http;
    private final String baseUrl;
    private final State state;
    /** Path (no leading slash) to handler; a key ending in "*" matches by prefix. */
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private byte[] png;

    private StubServer(HttpServer http) {
        this.http = http;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.state = State.fromSeed(baseUrl);
        route("static/*", (request, s) -> request.path.endsWith(".png") ? Reply.png(png()) : null);
        AdApi.register(this);
        QiniuApi.register(this);
        AccountApi.register(this);
        UpdateApi.register(this);
        CourseApi.register(this);
        PayApi.register(this);
        CourseDetailsApi.register(this);
        CertificationApi.register(this);
        LiveApi.register(this);
        ClinicLiveApi.register(this);
        NearbyApi.register(this);
        http.createContext("/", this::serve);
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static StubServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            StubServer server = new StubServer(http);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** e.g. "http://127.0.0.1:PORT/", with the trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    /** The in-memory state. Handlers run while holding its lock. */
    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an endpoint; path is relative to the base URL, without a leading slash. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private Handler find(String path) {
        Handler exact = routes.get(path);
        if (exact != null) {
            return exact;
        }
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))) {
                return e.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            Handler handler = find(request.path);
            synchronized (state) {
                if (handler != null && state.failing.contains(request.path)) {
                    throw new IllegalStateException("endpoint set to fail: " + request.path);
                }
                reply = handler == null ? null : handler.handle(request, state);
            }
            if (reply == null) {
                reply = Reply.text(404, "no stub for " + exchange.getRequestMethod() + " /" + request.path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "stub server error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** A plain solid-colour PNG, made once. */
    private synchronized byte[] png() throws IOException {
        if (png == null) {
            BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    image.setRGB(x, y, 0xE8584F);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
        }
        return png;
    }
}
