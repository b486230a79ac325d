package com.selsavex.http;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Collects request parameters as string pairs; each key holds one value and a later put or putAll
 * replaces it.
 */
public class RequestParams {
    private HashMap<String, String> params = new HashMap();

    public RequestParams() {
    }

    public RequestParams put(String key, CharSequence value) {
        // A null value is stored as an empty string, so toQueryString() never passes null to URLEncoder.
        this.params.put(key, value == null ? "" : value.toString());
        return this;
    }

    public RequestParams put(String key, long value) {
        this.params.put(key, String.valueOf(value));
        return this;
    }


    /**
     * Builds "k1=v1&k2=v2" in HashMap iteration order, so parameter order is not fixed; no
     * parameters gives "".
     */
    public String toQueryString() {
        if (params.size() < 1) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                // Each pair is written with a leading "&", and the substring below drops the first
                // one.
                builder.append("&");
                builder.append(URLEncoder.encode(entry.getKey(), "utf8")).append("=");
                builder.append(URLEncoder.encode(entry.getValue(), "utf8"));
            } catch (UnsupportedEncodingException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        // Safe against an empty builder only because the size check above returns first.
        return builder.substring(1);
    }

    /**
     * Copies every pair from the other instance, overwriting keys already present and logging each
     * replacement.
     */
    public void putAll(RequestParams params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, String> entry : params.entries()) {
            if (this.params.containsKey(entry.getKey())) {
                Log.w("TJJ", "REPLACE " + entry.getKey() + " from " + this.params.get(entry
                        .getKey()) + " to " + entry.getValue());
            }
            this.params.put(entry.getKey(), entry.getValue());
        }
    }


    private Set<Map.Entry<String, String>> entries() {
        return this.params.entrySet();
    }

}
