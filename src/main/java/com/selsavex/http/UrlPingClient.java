package com.selsavex.http;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide client that fires GET requests on a background pool and reports only the status
 * code.
 */
public class UrlPingClient implements HttpClient {

    private static HttpClient instance;
    private static String userAgent = "TJJ 1.0 (UCS/1.0)";
    /**
     * No core threads, so idle workers end after 30 seconds; with an unbounded queue the pool
     * never grows past its zero core size, and tasks queue up for at most one worker at a time.
     */
    private Executor executor = new ThreadPoolExecutor(0, Runtime.getRuntime().availableProcessors() *
            2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
        private AtomicInteger counter = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "TJJ-UCS-" + counter.getAndIncrement());
        }
    });

    private UrlPingClient() {
    }

    /**
     * Lazily creates the single instance under the class lock.
     */
    public static HttpClient getClient() {
        synchronized (UrlPingClient.class) {
            if (instance == null) {
                instance = new UrlPingClient();
            }
        }
        return instance;
    }

    /**
     * call before try to get,
     */
    public static void setUserAgent(String userAgent) {
        // Not synchronized and not volatile: requests already queued may still read the old value.
        UrlPingClient.userAgent = userAgent;
    }

    @Override
    public void get(final String url, final ResponseCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                // Stays -1 when opening the connection or reading the status throws.
                int responseCode = -1;
                try {
                    // Wrapped by the monitoring agent so the request is recorded; the cast assumes
                    // an http or https URL.
                    connection = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(url).openConnection());
                    connection.setRequestProperty("User-Agent", userAgent);
                    responseCode = connection.getResponseCode();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // The callback runs on the pool thread, not the main thread, and also runs after a
                // failure.
                if (callback != null) {
                    callback.onResponse(responseCode);
                }
            }
        });
    }
}
