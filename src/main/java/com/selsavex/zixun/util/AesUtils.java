package com.selsavex.zixun.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("NewApi")
public class AesUtils {

    /**
     * 加密
     *
     * @param content 需要加密的内容
     */
    public static String encrypt(String content, String key) {
        // Empty or null content yields "" without touching the cipher.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return "";
        }
        try {
            // The key is UTF-8 bytes cut or zero-padded to 16, so AES-128: a 20-byte key keeps its
            // first 16 bytes, a 5-byte key gets 11 zero bytes.
            byte[] sk = new byte[16];
            byte[] tmp = key.getBytes("utf-8");
            int len = tmp.length;
            len = len > sk.length ? sk.length : len;
            System.arraycopy(tmp, 0, sk, 0, len);
            Key sk_ = new SecretKeySpec(sk, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, sk_);
            return Base64Utils.encodeBase64(cipher.doFinal(content.getBytes("utf-8")));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // After cipher setup, any failure returns the plain input, so callers cannot tell
            // ciphertext from untouched text.
            return content;
        }
    }


    /**
     * 解密
     *
     * @param content 待解密内容
     */
    public static String decrypt(String content, String key) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return "";
        }
        try {
            byte[] sk = new byte[16];
            byte[] tmp = key.getBytes("utf-8");
            int len = tmp.length;
            len = len > sk.length ? sk.length : len;
            System.arraycopy(tmp, 0, sk, 0, len);
            Key sk_ = new SecretKeySpec(sk, "AES");
            cipher.init(Cipher.DECRYPT_MODE, sk_);
            // The input must be Base64 of ciphertext made with the same 16-byte key rule as
            // encrypt.
            byte[] decryptBytes = cipher.doFinal(Base64Utils.decodeBase64(content));
            if (decryptBytes != null) {
                String decryptedString = new String(decryptBytes, "utf-8");
                if (!TextUtils.isEmpty(decryptedString))
                    return decryptedString;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // On failure, or when decryption gives empty text, the input comes back unchanged.
        return content;
    }
}
