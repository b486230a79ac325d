/*
 * Each report becomes one flat JSON record on the caller's thread, stamped with the current time
 * and with the agent's fields as they stand at that moment, so a setter only marks records made
 * after it. Records wait in pending under its lock. A single scheduled thread sends them, both on
 * the fixed-delay timer and when record() finds the batch full. flush() swaps the list out under
 * the lock, posts the batch without holding the lock and puts it back at the front if the send
 * fails.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/**
 * The statistics agent: keeps the sessions, pages and events reported to it, each with the user,
 * account, channel, page group and tag of the moment, and sends them to the statistics service as
 * one JSON array (POST {url}collect) when the batch is full, every flush interval, or on flush().
 */
public class TrackerAgent implements EventReporter {

    /**
     * The base address as returned by Backend.url; "collect" is appended to it with no separator
     * when sending.
     */
    private final String url;
    private final int batchSize;
    /**
     * Guarded by its own monitor; every read and write happens inside synchronized (pending).
     */
    private final List<JSONObject> pending = new ArrayList<>();
    /**
     * A single thread, so timer flushes and batch-full flushes run one after another and never
     * overlap.
     */
    private final ScheduledExecutorService sender = Executors.newSingleThreadScheduledExecutor();
    private String appKey;
    private String userId;
    private String account;
    private String channel;
    private String pageGroup;
    private String tag;
    private boolean logEnabled;
    private boolean debugEnabled;

    private TrackerAgent(String userId, String url, boolean logEnabled, int flushIntervalMs, int batchSize) {
        this.userId = userId;
        this.url = Backend.url(url);
        this.logEnabled = logEnabled;
        // A size of zero or less becomes 1, so every record then triggers a send.
        this.batchSize = Math.max(1, batchSize);
        // A fixed delay counts from the end of the last run, so a slow send pushes the next one
        // back; an interval of zero or less makes this call throw IllegalArgumentException.
        sender.scheduleWithFixedDelay(this::flush, flushIntervalMs, flushIntervalMs, TimeUnit.MILLISECONDS);
    }

    public static TrackerAgent create(Context context, String userId, String url, boolean logEnabled,
                                      int flushIntervalMs, int batchSize) {
        return new TrackerAgent(userId, url, logEnabled, flushIntervalMs, batchSize);
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPageGroup(String pageGroup) {
        this.pageGroup = pageGroup;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    /** In debug each record is sent at once. */
    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public void onSessionStart(String path) {
        // Session records use the path as their page and have no name, extra or properties.
        record("session_start", path, null, null, null);
    }

    public void onSessionEnd(String path) {
        record("session_end", path, null, null, null);
    }

    public void onSessionPause(String path) {
        record("session_pause", path, null, null, null);
    }

    public void onPageStart(String page, String referrer, EventProperties properties) {
        record("page_start", page, null, referrer, properties);
    }

    public void onPageEnd(String page, EventProperties properties) {
        record("page_end", page, null, null, properties);
    }

    public void trackEvent(String event, String nodeIdx, String label, EventProperties properties) {
        // For events, the label fills page, the event fills name and nodeIdx goes in extra, e.g.
        // trackEvent("like", "2", "detail", p) stores page "detail", name "like" and extra "2".
        record("event", label, event, nodeIdx, properties);
    }

    public void trackEventWithLabel(String event, String label, EventProperties properties) {
        record("event", label, event, null, properties);
    }

    public void trackValueEvent(String event, EventProperties properties) {
        // Value events have no page and no extra.
        record("value", null, event, null, properties);
    }

    private void record(String type, String page, String name, String extra, EventProperties properties) {
        JSONObject item = new JSONObject();
        try {
            // org.json removes a key whose value is null, so unset fields such as account or tag
            // are absent from the record rather than stored as null.
            item.put("type", type).put("page", page).put("name", name).put("extra", extra)
                    .put("time", System.currentTimeMillis()).put("app_key", appKey).put("user_id", userId)
                    .put("account", account).put("channel", channel).put("page_group", pageGroup).put("tag", tag);
            if (properties != null) {
                JSONObject fields = new JSONObject();
                // Properties are copied into a nested "properties" object; a record without
                // properties has no such key.
                for (Map.Entry<String, String> entry : properties.entrySet()) {
                    fields.put(entry.getKey(), entry.getValue());
                }
                item.put("properties", fields);
            }
        } catch (JSONException e) {
            // A record that can't be built is dropped before it is logged or queued.
            return;
        }
        if (logEnabled) {
            TrackerLog.log(Log.DEBUG, item.toString());
        }
        boolean full;
        synchronized (pending) {
            pending.add(item);
            // Debug mode counts as full, so each record is sent on its own; otherwise, with
            // batchSize 20, the 20th queued record triggers a send.
            full = debugEnabled || pending.size() >= batchSize;
        }
        if (full) {
            // The send is queued on the sender thread instead of running here, so the reporting
            // thread never waits on the network.
            sender.execute(this::flush);
        }
    }

    @Override
    public int pendingCount() {
        synchronized (pending) {
            return pending.size();
        }
    }

    /** Sends what is held; a batch the service did not take is kept for the next send. */
    @Override
    public void flush() {
        List<JSONObject> batch;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            // The list is copied and cleared under the lock, so records added during the send land
            // in a fresh list and are neither lost nor sent twice.
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        try {
            // Runs outside the lock, and a new connection is opened for each batch.
            HttpURLConnection connection = (HttpURLConnection) new URL(url + "collect").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                // The whole batch goes out as one JSON array of records, encoded as UTF-8.
                out.write(new JSONArray(batch).toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            // Integer division keeps only the hundreds digit, so 200 or 204 pass, while 304, 404
            // or a -1 from an unreadable reply fail.
            if (code / 100 != 2) {
                throw new java.io.IOException("HTTP " + code);
            }
        } catch (Exception e) {
            TrackerLog.log(Log.WARN, "send failed: " + e.getMessage());
            synchronized (pending) {
                // The batch is inserted at index 0, so it stays ahead of records queued during the
                // failed send and time order is kept; the next timer tick or full batch sends it
                // again.
                pending.addAll(0, batch);
            }
        }
    }
}
