package com.selsavex.qopen.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QPIEngineCacheTest {
    public static class City {
        public String name;
    }

    @Test
    public void aSignedCallWithAnAliveTimeIsAnsweredFromTheCacheTheSecondTime() throws Exception {
        final AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] reply = ("{\"response_code\":0,\"msg_plaintext\":"
                    + "\"{\\\"statusCode\\\":0,\\\"result\\\":{\\\"name\\\":\\\"Hangzhou\\\"}}\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            QPIEngine engine = new QPIEngine(RuntimeEnvironment.getApplication(), base, base, "app", "secret");
            SignInfo signInfo = new SignInfo();
            signInfo.salt_key = "salt";
            engine.setSignInfo(signInfo);

            QOpenResult<City> first = engine.callSignServiceSync("/city/get", "{\"id\":1}", City.class, false, 60000);
            QOpenResult<City> second = engine.callSignServiceSync("/city/get", "{\"id\":1}", City.class, false, 60000);
            QOpenResult<City> other = engine.callSignServiceSync("/city/get", "{\"id\":2}", City.class, false, 60000);

            assertEquals("Hangzhou", first.result.name);
            assertEquals("Hangzhou", second.result.name);
            assertEquals("Hangzhou", other.result.name);
            assertEquals(2, hits.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aSyncSignInfoFetchThatFailsAnswersItsErrorCode() throws Exception {
        ServerSocket closed = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
        String base = "http://127.0.0.1:" + closed.getLocalPort();
        closed.close();
        QPIEngine engine = new QPIEngine(RuntimeEnvironment.getApplication(), base, base, "app", "secret");

        assertNotEquals(0, engine.getSignInfoSync().responseCode);
    }
}
