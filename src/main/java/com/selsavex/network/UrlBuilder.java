/*
 * Wraps Uri.Builder: from parses the base URL, scheme and param change it, and toString builds the
 * result.
 */
package com.selsavex.network;

import android.net.Uri;

/**
 * Builds a request URL from a base URL: an optional scheme and query parameters, encoded.
 */
public class UrlBuilder {
    private final Uri.Builder builder;

    private UrlBuilder(String url) {
        builder = Uri.parse(url).buildUpon();
    }

    public static UrlBuilder from(String url) {
        return new UrlBuilder(url);
    }

    public UrlBuilder scheme(String scheme) {
        builder.scheme(scheme);
        return this;
    }

    public UrlBuilder param(String name, String value) {
        // Name and value are percent-encoded, so "a b" becomes "a%20b"; the same name may be added
        // more than once.
        builder.appendQueryParameter(name, value);
        return this;
    }

    @Override
    public String toString() {
        return builder.build().toString();
    }
}
