/*
 * An immutable holder of one WeChat payment result string, set once in the constructor.
 */
package com.selsavex.zixun;

/** The result of a WeChat app payment as WeChat names it ("success", "fail", "cancel"). */
public class WxPayResultEvent {

    public final String result;

    public WxPayResultEvent(String result) {
        this.result = result;
    }
}
