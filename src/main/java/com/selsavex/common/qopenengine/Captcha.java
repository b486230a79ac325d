/*
 * Holds one captcha exchange: the server-given id and image data plus the code the user typed.
 */
package com.selsavex.common.qopenengine;

/**
 * A captcha the server asked for: its id, the image (base64, from the server) and the code the
 * user typed.
 */
public class Captcha {
    public String id;
    public String data;
    public String code;

    public Captcha() {
    }

    public Captcha(String id, String code) {
        this.id = id;
        this.code = code;
    }
}
