/*
 * Cookie store keyed by host and mirrored in a private SharedPreferences file: each host's cookies
 * are one string of lines, read back in the constructor and rewritten whenever that host's list
 * changes. Reads drop expired cookies from memory and return copies; every public method is
 * synchronized on the store.
 */
package com.selsavex.core.network.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A cookie store kept in the app's preferences, so cookies outlive the process; expired cookies
 * are dropped when read.
 */
public class PersistentCookieStore implements CookieStore {
    private static final String PREFERENCES = "CookiePrefsFile";
    private final SharedPreferences prefs;
    private final Map<String, List<HttpCookie>> cookies = new HashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            List<HttpCookie> list = new ArrayList<>();
            // Each line is one saved cookie in the form save writes, e.g. a=1;Path=/;Max-Age=60.
            for (String header : String.valueOf(entry.getValue()).split("\n")) {
                if (!header.isEmpty()) {
                    try {
                        // The set-cookie2 prefix makes HttpCookie parse the line as one header; a
                        // line that fails to parse is left out.
                        list.addAll(HttpCookie.parse("set-cookie2:" + header));
                    } catch (IllegalArgumentException ignored) {
                        // an unreadable entry is skipped
                    }
                }
            }
            cookies.put(entry.getKey(), list);
        }
    }

    private static String key(URI uri) {
        // A null URI or one without a host is filed under the empty key.
        return uri == null || uri.getHost() == null ? "" : uri.getHost();
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        List<HttpCookie> list = cookies.get(key(uri));
        if (list == null) {
            list = new ArrayList<>();
            cookies.put(key(uri), list);
        }
        // Removing first replaces an equal cookie, same name, domain and path under HttpCookie
        // equality, with the new one.
        list.remove(cookie);
        list.add(cookie);
        // Only this host's entry is rewritten.
        save(key(uri));
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> list = cookies.get(key(uri));
        if (list == null) {
            return new ArrayList<>();
        }
        // Expired cookies are dropped in memory only; the saved string keeps them until the host
        // is saved again.
        dropExpired(list);
        // A copy, so callers can't change the store's own list.
        return new ArrayList<>(list);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> all = new ArrayList<>();
        for (List<HttpCookie> list : cookies.values()) {
            dropExpired(list);
            all.addAll(list);
        }
        return all;
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> uris = new ArrayList<>();
        for (String host : cookies.keySet()) {
            // Hosts are turned back into http URIs, whatever scheme the cookies came from.
            uris.add(URI.create("http://" + host));
        }
        return uris;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        List<HttpCookie> list = cookies.get(key(uri));
        boolean removed = list != null && list.remove(cookie);
        if (removed) {
            save(key(uri));
        }
        return removed;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean had = !cookies.isEmpty();
        cookies.clear();
        // Wipes the whole preferences file, not just the hosts in memory.
        prefs.edit().clear().apply();
        return had;
    }

    private static void dropExpired(List<HttpCookie> list) {
        for (Iterator<HttpCookie> it = list.iterator(); it.hasNext(); ) {
            if (it.next().hasExpired()) {
                it.remove();
            }
        }
    }

    private void save(String host) {
        StringBuilder sb = new StringBuilder();
        // save is called only after the host's list exists, so this get does not return null here.
        for (HttpCookie cookie : cookies.get(host)) {
            sb.append(cookie.getName()).append('=').append(cookie.getValue());
            if (cookie.getDomain() != null) {
                sb.append(";Domain=").append(cookie.getDomain());
            }
            if (cookie.getPath() != null) {
                sb.append(";Path=").append(cookie.getPath());
            }
            // A session cookie has max age -1, so it is saved without Max-Age.
            if (cookie.getMaxAge() >= 0) {
                sb.append(";Max-Age=").append(cookie.getMaxAge());
            }
            sb.append('\n');
        }
        // apply writes in the background; reads are served from the in-memory map meanwhile.
        prefs.edit().putString(host, sb.toString()).apply();
    }
}
