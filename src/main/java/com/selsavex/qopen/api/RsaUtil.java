/*
 * Encrypts and decrypts with RSA through the Bouncy Castle provider, taking Base64 key strings.
 * Data longer than one RSA block is processed in fixed-size chunks whose outputs are concatenated.
 */
package com.selsavex.qopen.api;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import com.selsavex.common.qopenengine.IOUtil;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class RsaUtil {
    static {
        // Registers Bouncy Castle once per process; both methods ask for the "BC" provider by
        // name, and Cipher.getInstance throws NoSuchProviderException if it is absent.
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());   // only once
        }
    }

    /**
     * Plaintext and ciphertext chunk sizes, which assume 128-byte RSA blocks as a 1024-bit key
     * gives; encrypt and decrypt must agree on them.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;
    private static final int MAX_DECRYPT_BLOCK = 128;
    /**
     * Example: 300 bytes of data become chunks of 117, 117 and 66 bytes, each encrypted with its
     * own doFinal, giving three ciphertext blocks back to back. Text becomes bytes in the platform
     * default charset, and the key must be Base64 of an X.509 encoded key.
     */
    public static byte[] encrypt(String data, String publicKeyString) throws GeneralSecurityException {
        byte[] publicKeyData = Base64.decode(publicKeyString, Base64.DEFAULT);
        final byte[] dataBytes = data.getBytes();

        ByteArrayOutputStream out = null;
        try {
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyData);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);

            Cipher cipher = Cipher.getInstance("RSA", "BC");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            final int inputLen = dataBytes.length;
            out = new ByteArrayOutputStream();
            int offset = 0;
            int i = 0;
            byte[] cache;
            // 对数据分段加密
            while (inputLen - offset > 0) {
                if (inputLen - offset > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(dataBytes, offset, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(dataBytes, offset, inputLen - offset);
                }
                out.write(cache, 0, cache.length);
                i++;
                // The offset is recomputed from the chunk count, landing on 0, 117, 234 and so on.
                offset = i * MAX_ENCRYPT_BLOCK;
            }
            return out.toByteArray();
        } finally {
            IOUtil.safeClose(out);
        }
    }


    /**
     * Reverses encrypt by cutting the Base64-decoded input into 128-byte blocks, so 384 bytes take
     * three doFinal calls. The key string is decoded and loaded with X509EncodedKeySpec and
     * generatePublic.
     */
    public static byte[] decrypt(String cipherText, String privateKeyString) throws GeneralSecurityException {
        byte[] cryptedData = Base64.decode(cipherText, Base64.DEFAULT);
        byte[] prvateKeyData = Base64.decode(privateKeyString, Base64.DEFAULT);

        ByteArrayOutputStream out = null;
        try {
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(prvateKeyData);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey privateKey = keyFactory.generatePublic(x509KeySpec);
            Cipher cipher = Cipher.getInstance("RSA", "BC");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            int inputLen = cryptedData.length;
            out = new ByteArrayOutputStream();
            int offset = 0;
            int i = 0;
            byte[] cache;
            // 对数据分段解密
            while (inputLen - offset > 0) {
                if (inputLen - offset > MAX_DECRYPT_BLOCK) {
                    cache = cipher.doFinal(cryptedData, offset, MAX_DECRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(cryptedData, offset, inputLen - offset);
                }
                out.write(cache, 0, cache.length);
                i++;
                offset = i * MAX_DECRYPT_BLOCK;
            }

            return out.toByteArray();
        } finally {
            IOUtil.safeClose(out);
        }
    }
}
