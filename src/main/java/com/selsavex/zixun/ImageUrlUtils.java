/*
 * Appends the image service's resize and WebP parameters to a picture's address. Every static
 * method and both Builder methods go to toWebpUrl, so they all give the same result.
 */
package com.selsavex.zixun;

import android.text.TextUtils;

/**
 * The address of a picture as the image service sends it for a view: scaled to the view's width
 * in pixels and in WebP. An address that already names a WebP picture, or an empty one, is kept.
 */
public final class ImageUrlUtils {

    /**
     * A shared Builder for callers that use an instance in place of the static methods.
     */
    public static final Builder builder = new Builder();

    private ImageUrlUtils() {
    }

    public static String toWebpUrl(int width, String url) {
        // The webp check is case-sensitive, and a width of zero or less returns the URL unchanged.
        if (TextUtils.isEmpty(url) || url.endsWith("webp") || width <= 0) {
            return url;
        }
        // Example: width 300 and "a.jpg" give
        // "a.jpg?x-image-process=image/resize,w_300/format,webp"; "a.jpg?v=1" gets "&" before the
        // parameter instead of "?".
        return url + (url.contains("?") ? "&" : "?") + "x-image-process=image/resize,w_" + width + "/format,webp";
    }

    public static String build(int width, String url) {
        return toWebpUrl(width, url);
    }

    public static String convertUrl(int width, String url) {
        return toWebpUrl(width, url);
    }

    public static String buildUrl(int width, String url) {
        return toWebpUrl(width, url);
    }

    public static final class Builder {
        public String build(int width, String url) {
            return toWebpUrl(width, url);
        }

        public String buildUrl(int width, String url) {
            return toWebpUrl(width, url);
        }
    }
}
