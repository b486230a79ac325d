/*
 * Hashes either a string's UTF-8 bytes or a stream's full contents with MessageDigest MD5. It
 * writes the 16-byte digest as hex, two digits per byte, high nibble first.
 */
package com.selsavex.zixun.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text or of a stream's bytes, as 32 lowercase hex digits.
 */
public final class Md5Util {

    private Md5Util() {
    }

    public static String md5(String text) {
        try {
            // The text is encoded as UTF-8, so the same text gives the same hash on every device.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // The & 0xf drops the sign bits that >> carries in from a negative byte: byte -1
                // gives f and f, so ff.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is rethrown unchecked rather than
            // declared.
            throw new IllegalStateException(e);
        }
    }

    /** The MD5 of everything the stream holds (read to its end, not closed). */
    public static String getMd5(InputStream in) throws IOException {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // A read may fill only part of the buffer, so only its first n bytes are added.
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder(32);
            for (byte b : md.digest()) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
