package com.selsavex.common.qopenengine;

/**
 * Paths of the open platform's own API.
 */
public interface QOpenApi {
    /** Gives the salt and public key that signed and encrypted requests use. */
    String SIGN_INFO_PATH = "sign/info";
}
