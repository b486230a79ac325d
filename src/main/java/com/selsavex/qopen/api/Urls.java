/*
 * Path constants for QOpen requests; it holds only the salt request path.
 */
package com.selsavex.qopen.api;

/**
 * Paths of the QOpen server, under the salt server URL given to QPIEngine.
 */
public interface Urls {
    String GET_SALT = "/get_salt";
}
