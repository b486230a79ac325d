package com.selsavex.common.qopenengine;

/**
 * A captcha the server sent: its id and image (base64), and the code the user typed for it.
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
