/*
 * Unchecked wrapper for signing and RSA failures; the cause may be null.
 */
package com.selsavex.qopen.api;

public class RuntimeSecurityException extends RuntimeException {
    public RuntimeSecurityException(String detailMessage, Exception cause) {
        super(detailMessage, cause);
    }
}
