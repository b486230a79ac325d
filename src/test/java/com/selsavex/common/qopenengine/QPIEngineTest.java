/*
 * Tests QPIEngine's signed requests against a local HttpServer that stores the request body and
 * always returns the same JSON envelope. The envelope's msg_plaintext is itself a JSON string
 * holding statusCode and a result object, which the engine turns into User. The engine receives
 * the base URLs and two suppliers, one for AppInfo and one for SignInfo, and reports through a
 * callback. await idles the main looper until the callback has filled a one-element array. The
 * second test shows that missing sign data is reported through the same callback with no request
 * made.
 */
package com.selsavex.common.qopenengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QPIEngineTest {
    /**
     * Target type for the parsed result; its public field name matches the result object's name
     * key.
     */
    public static class User {
        public String name;
    }

    private HttpServer server;
    /**
     * Written on the server's thread and read on the test thread, hence volatile. It stays null
     * unless a request arrives.
     */
    private volatile String receivedBody;
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            receivedBody = read(exchange.getRequestBody());
            // The outer envelope holds response_code 0, and msg_plaintext is an escaped string, so
            // reaching name Li takes two rounds of JSON parsing.
            byte[] reply = ("{\"response_code\":0,\"msg_plaintext\":"
                    + "\"{\\\"statusCode\\\":0,\\\"result\\\":{\\\"name\\\":\\\"Li\\\"}}\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The Content-Length is the byte count of the UTF-8 encoding, not the string length.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void signedRequestCarriesTheSaltedSignatureAndParsesTheResult() throws Exception {
        final AppInfo appInfo = new AppInfo("key-1", "device-1", "session-1");
        final SignInfo signInfo = new SignInfo();
        signInfo.salt_key = "salt-9";
        // The request below is still made with this key, so expire_in -1 does not count as
        // expired.
        signInfo.expire_in = -1;
        QPIEngine engine = new QPIEngine(RuntimeEnvironment.getApplication(), baseUrl, baseUrl,
                () -> appInfo, () -> signInfo);
        // A one-element array lets the lambda store the result; creating it from the raw type is
        // an unchecked conversion.
        final QOpenResult<User>[] result = new QOpenResult[1];
        String msg = "{\"id\":7}";

        // Returns before the reply arrives; await waits until the callback has run.
        engine.requestSigned("/user/get", msg, r -> result[0] = r, User.class);
        await(result);

        // The body is form-encoded, so putting a dummy URL in front lets Uri decode its
        // parameters.
        Uri form = Uri.parse("http://x/?" + receivedBody);
        assertEquals(msg, form.getQueryParameter("msg_plaintext"));
        assertEquals("MD5", form.getQueryParameter("sign_method"));
        // sign_info is the lowercase hex MD5 of AppInfo's toString, then the message, then the
        // salt, joined with nothing between them.
        assertEquals(md5(appInfo.toString() + msg + "salt-9"), form.getQueryParameter("sign_info"));
        assertEquals(0, result[0].responseCode);
        assertEquals("POST", result[0].method);
        assertEquals("Li", result[0].result.name);
    }

    @Test
    public void missingSignInfoOrSaltIsReportedWithoutARequest() {
        final AppInfo appInfo = new AppInfo("key-1", "device-1", "session-1");
        final SignInfo noSalt = new SignInfo();
        final QOpenResult<?>[] result = new QOpenResult[1];

        new QPIEngine(null, baseUrl, baseUrl, () -> appInfo, () -> null)
                .requestSigned("/user/get", "{}", r -> result[0] = r, User.class);
        // No SignInfo at all gives -112. It is reported before this call returns, since the
        // assertion follows with no await.
        assertEquals(-112, result[0].responseCode);

        new QPIEngine(null, baseUrl, baseUrl, () -> appInfo, () -> noSalt)
                .requestSigned("/user/get", "{}", r -> result[0] = r, User.class);
        // A SignInfo with no salt_key gives -111.
        assertEquals(-111, result[0].responseCode);
        // Neither call reached the server.
        assertEquals(null, receivedBody);
    }

    private static void await(Object[] holder) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Alternates idling and sleeping for up to 10 s of wall time; the sleep leaves time for
        // the HTTP work running on other threads.
        while (holder[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no result", holder[0]);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        // Decoded as UTF-8 to match what the engine is expected to send.
        return out.toString("UTF-8");
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x pads with leading zeros to 32 hex digits; signum 1 keeps a digest whose top bit is
        // set positive.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
