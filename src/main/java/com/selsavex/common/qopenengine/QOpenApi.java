package com.selsavex.common.qopenengine;

/**
 * Paths of the QOpen server, under the server URL given to QPIEngine.
 */
public interface QOpenApi {
    String SIGN_INFO_PATH = "/sign_info";
}
