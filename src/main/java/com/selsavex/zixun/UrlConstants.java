/*
 * Computes BASE_URL once, on the class's first use, by passing the default host through
 * Backend.url.
 */
package com.selsavex.zixun;

import backend.Backend;

/**
 * The base URL of the decoration service's APIs and H5 pages; the o2o.backend setting, when set,
 * points it at the local stand-in for the servers.
 */
public final class UrlConstants {

    public static final String BASE_URL = Backend.url("https://h5.m.selsavex.com");

    private UrlConstants() {
    }
}
