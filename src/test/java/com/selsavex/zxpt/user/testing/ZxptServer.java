package com.selsavex.zxpt.user.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The decoration service for the tests: a server on 127.0.0.1 answering each path with the JSON a
 * test gave it, and remembering the bodies posted to it. The app reaches it through o2o.backend.
 */
public final class ZxptServer {

    private static ZxptServer sInstance;

    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    public final Map<String, String> posted = new ConcurrentHashMap<>();
    public final Map<String, String> queries = new ConcurrentHashMap<>();

    private ZxptServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            queries.put(path, String.valueOf(exchange.getRequestURI().getQuery()));
            try (InputStream in = exchange.getRequestBody()) {
                byte[] body = in.readAllBytes();
                if (body.length > 0) {
                    posted.put(path, new String(body, StandardCharsets.UTF_8));
                }
            }
            String answer = answers.get(path);
            byte[] out = (answer == null ? "{\"code\":404,\"message\":\"no such page\"}" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    /** The one server of the test run; o2o.backend points at it. */
    public static synchronized ZxptServer get() throws IOException {
        if (sInstance == null) {
            sInstance = new ZxptServer();
            System.setProperty("o2o.backend", "http://127.0.0.1:" + sInstance.server.getAddress().getPort());
        }
        return sInstance;
    }

    /** The JSON answered at path from now on; null: none (404). */
    public void answer(String path, String json) {
        if (json == null) {
            answers.remove(path);
        } else {
            answers.put(path, json);
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
