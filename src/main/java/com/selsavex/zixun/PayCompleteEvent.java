/*
 * An immutable event for the end of a mini-program payment; compare code with 0 to tell whether it
 * was paid.
 */
package com.selsavex.zixun;

/** A payment in a WeChat mini program ended: its prepay id, WeChat's code (0 paid) and message. */
public class PayCompleteEvent {

    public final String prepayId;
    public final int code;
    public final String message;

    public PayCompleteEvent(String prepayId, int code, String message) {
        this.prepayId = prepayId;
        this.code = code;
        this.message = message;
    }
}
