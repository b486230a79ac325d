/*
 * Hashes text with MD5 and returns the digest as lowercase hex.
 */
package com.quavavo.o2o.common.util;

import java.security.MessageDigest;

/**
 * Component: MD5 Util
 */
public class MD5Util {
    /**
     * Get the hexadecimal MD5 message-digest of given string using UTF-8 encoding
     *
     * @param str Given string
     * @return hexadecimal MD5 message-digest
     */
    public static String encode(String str) {
        return encode(str, "UTF-8");
    }

    /**
     * On any failure, including a null str or an unknown encoding, the exception is printed and
     * the empty string is returned.
     */
    private static String encode(String str, String encoding) {
        String outStr = "";

        try {
            //Get MD5 MessageDigest with MD5 as the specification algorithm
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");

            //Feed the bytes of the string in the given encoding into the digest
            messageDigest.update(str.getBytes(encoding));

            //Complete hash calculation, the result is 16 bytes
            byte[] byteArray = messageDigest.digest();

            //Convert binary to hexadecimal
            StringBuilder sb = new StringBuilder();
            int tempValue;
            for (byte aByteArray : byteArray) {
                //(aByteArray & 255): Converte type byte to int
                tempValue = aByteArray & 255;
                // Pads single-digit values so each byte gives two characters and a successful
                // result is always 32 long. For example, byte 0x0a gives "a" from toHexString and
                // is written "0a", while byte -1 masks to 255 and gives "ff".
                if (Integer.toHexString(tempValue).length() == 1) {
                    sb.append("0").append(Integer.toHexString(tempValue));
                } else {
                    sb.append(Integer.toHexString(tempValue));
                }
            }
            outStr = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return outStr;
    }
}
