/*
 * Starts a JDK HttpServer on a free local port, points a Tracker at it and reads back the requests
 * it sends. The server thread puts each request URI on a queue, and the test takes it with a 10 s
 * wait. A tracker call that sends nothing therefore fails at Uri.parse(null) rather than hanging.
 */
package com.selsavex.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.selsavex.http.RequestParams;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerTest {

    @Test
    public void eventsAndPagesAreSentAsPixelRequests() throws Exception {
        final BlockingQueue<String> received = new ArrayBlockingQueue<>(4);
        // Port 0 lets the system pick a free port, read back through getAddress; a backlog of 0
        // means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().toString());
            // A 204 with length -1 sends no body, and close ends the exchange so the tracker's
            // request completes.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            Tracker tracker = Tracker.create(RuntimeEnvironment.getApplication(), "abc",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/").setAppChannel("store");

            tracker.trackEvent("share_click", "home", new RequestParams().put("item", "42"));
            Uri event = Uri.parse(received.poll(10, TimeUnit.SECONDS));
            assertEquals("/t.gif", event.getPath());
            assertEquals("share_click", event.getQueryParameter("event_name"));
            // The id is 2-, then the app key abc, then the trailing dashes exactly as asserted.
            assertEquals("2-abc--------", event.getQueryParameter("id"));
            assertEquals("app://com.quavavo.o2o/home", event.getQueryParameter("lh"));
            assertEquals("store", event.getQueryParameter("app_channel"));
            // The extra params are added as query parameters next to the tracker's own.
            assertEquals("42", event.getQueryParameter("item"));

            // For a page, lh names the new page and r0 the page it was opened from (home), and no
            // event_name is sent.
            tracker.trackPage("detail", "home", null);
            Uri page = Uri.parse(received.poll(10, TimeUnit.SECONDS));
            assertEquals("/b.gif", page.getPath());
            assertEquals("app://com.quavavo.o2o/detail", page.getQueryParameter("lh"));
            assertEquals("app://com.quavavo.o2o/home", page.getQueryParameter("r0"));
            assertTrue(page.getQueryParameter("event_name") == null);
        } finally {
            server.stop(0);
        }
    }
}
