package com.selsavex.zixun;

/**
 * The base URL of the decoration service's APIs and H5 pages. The system property o2o.backend,
 * when set, stands in its place (a local stand-in for the servers).
 */
public final class UrlConstants {

    public static final String BASE_URL = baseUrl("https://h5.m.selsavex.com");

    private UrlConstants() {
    }

    private static String baseUrl(String ownHost) {
        String backend = System.getProperty("o2o.backend");
        return backend == null || backend.isEmpty() ? ownHost : backend.replaceAll("/+$", "");
    }
}
