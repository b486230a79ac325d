/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, base64-encoding the
 * cipher text without line breaks. A failure in either direction returns "" instead of throwing.
 */
package com.quavavo.o2o.common.util;

import android.text.TextUtils;
import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (128-bit key from the given key's UTF-8 bytes, padded with zeros) for values stored on the
 * device; the cipher text is base64.
 */
public class AESUtil {

    public static String encrypt(String plain, String key) {
        if (plain == null) {
            // A null plain text gives "" without encrypting anything.
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** The plain text, or "" when the value is empty or was not encrypted with this key. */
    public static String decrypt(String encrypted, String key) {
        if (TextUtils.isEmpty(encrypted)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private static SecretKeySpec keySpec(String key) throws java.io.UnsupportedEncodingException {
        // Keys longer than 16 UTF-8 bytes are cut to 16: a 20-byte key keeps its first 16 bytes,
        // so two keys that share those 16 give the same cipher text.
        byte[] bytes = Arrays.copyOf((key == null ? "" : key).getBytes("UTF-8"), 16);
        return new SecretKeySpec(bytes, "AES");
    }
}
