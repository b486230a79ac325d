/*
 * Carries a WeChat payment's outcome as three final fields, set once in the constructor and read
 * directly by whoever receives the event.
 */
package com.selsavex.zixun.event;

/**
 * The result of a WeChat payment: WeChat's error code (0 success, -1 error, -2 cancelled), its
 * message and the prepay id the payment was made for.
 */
public class WxPayResultEvent {

    public final int errCode;
    public final String errStr;
    public final String prepayId;

    public WxPayResultEvent(int errCode, String errStr, String prepayId) {
        this.errCode = errCode;
        this.errStr = errStr;
        this.prepayId = prepayId;
    }
}
