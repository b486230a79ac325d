/*
 * Unchecked wrapper thrown when signing, encryption or decryption cannot proceed.
 */
package com.selsavex.common.qopenengine;

public class RuntimeSecurityException extends RuntimeException {
    public RuntimeSecurityException(String msg, Exception e) {
        super(msg, e);
    }
}
