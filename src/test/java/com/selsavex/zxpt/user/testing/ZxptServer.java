/*
 * Provides a single loopback HTTP server shared by every test in the run, and points the
 * o2o.backend system property at it on each get(). Each request first records its query and any
 * non-empty body by path. It is then answered with JSON registered through answer(), or relayed by
 * forward() to the BackendServer and copied back. The answers, posted and queries maps are written
 * on the HTTP server's threads and read from the test thread. Tests that change an answer must
 * restore it, because the instance outlives them. enableClicks and waitFor are static helpers for
 * the Robolectric side: one re-arms debounced clicks, and the other pumps the main looper while
 * requests complete elsewhere.
 */
package com.selsavex.zxpt.user.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import backend.BackendServer;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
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
 * test gave it, and remembering the bodies posted to it; a path with no such answer goes on to the
 * backend stand-in ({@link BackendServer}) started on the test data file
 * {@code src/test/resources/zxpt/backend.json}. The app reaches it through o2o.backend.
 */
public final class ZxptServer {

    /**
     * Created lazily under the class lock in get(), and kept for the rest of the run.
     */
    private static ZxptServer sInstance;

    private final HttpServer server;
    private final BackendServer backend;
    /**
     * Concurrent maps, because the exchange handler and the tests touch them from different
     * threads; a later request to the same path overwrites the earlier entry.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    public final Map<String, String> posted = new ConcurrentHashMap<>();
    public final Map<String, String> queries = new ConcurrentHashMap<>();

    private ZxptServer() throws IOException {
        backend = BackendServer.start(0, new File("src/test/resources/zxpt/backend.json"));
        // Port 0 lets the system pick a free port; get() reads the chosen one back for the
        // property.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // String.valueOf stores the text "null" for a request with no query, so a test can
            // compare it without a null check.
            queries.put(path, String.valueOf(exchange.getRequestURI().getQuery()));
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                // The body is read in full before choosing a route, because the stream can be read
                // only once and forward() needs the bytes again.
                body = in.readAllBytes();
                if (body.length > 0) {
                    posted.put(path, new String(body, StandardCharsets.UTF_8));
                }
            }
            String answer = answers.get(path);
            if (answer == null) {
                // No registered answer: the exchange is relayed to the backend and answered there.
                forward(exchange, body);
                return;
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    private void forward(com.sun.net.httpserver.HttpExchange exchange, byte[] body) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        // The raw path and query are passed on unchanged, so percent-encoding reaches the backend
        // exactly as the app sent it.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url()
                + exchange.getRequestURI().getRawPath() + (query == null ? "" : "?" + query)).openConnection();
        connection.setRequestMethod(exchange.getRequestMethod());
        if ("POST".equals(exchange.getRequestMethod())) {
            connection.setDoOutput(true);
            // Only POST copies the body and its Content-Type; other methods are relayed without a
            // body.
            connection.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
            try (OutputStream os = connection.getOutputStream()) {
                os.write(body);
            }
        }
        int code = connection.getResponseCode();
        if (code == 404) {
            // A backend 404 is replaced by this JSON body, so the app always gets JSON with a code
            // and a message.
            byte[] none = "{\"code\":404,\"message\":\"no such page\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(404, none.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(none);
            }
            return;
        }
        byte[] out;
        // Status codes of 400 and above have their body on the error stream; either stream may be
        // null, and that case becomes an empty body.
        try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            out = in == null ? new byte[0] : in.readAllBytes();
        }
        // The JSON content type is set whatever the backend sent, including for file downloads.
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // HttpServer treats -1 as no body, while 0 would mean a chunked body of unknown length, so
        // an empty reply is sent as -1.
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The one server of the test run; o2o.backend points at it. */
    public static synchronized ZxptServer get() throws IOException {
        if (sInstance == null) {
            sInstance = new ZxptServer();
        }
        // other tests of the run point the setting elsewhere or clear it
        System.setProperty("o2o.backend", "http://127.0.0.1:" + sInstance.server.getAddress().getPort());
        return sInstance;
    }

    /** The JSON answered at path from now on; null: none (404). */
    public void answer(String path, String json) {
        // null removes the entry, and ConcurrentHashMap would reject a null value anyway; after
        // that, the path goes back to the backend.
        if (json == null) {
            answers.remove(path);
        } else {
            answers.put(path, json);
        }
    }

    /**
     * Lets ButterKnife's bound views take clicks again: a click turns them off until the main
     * looper runs its re-enable message, which a test that ends right after a click never runs.
     */
    public static void enableClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so setBoolean takes null as the target object.
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A ten-second limit; the condition is tested before each idle, so one that already holds
        // returns without touching the looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            // Idling runs the main-thread messages that network callbacks have posted since the
            // last check.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
