/*
 * Immutable pair of a result key and its returned content; both fields are set once in the
 * constructor.
 */
package com.quavavo.o2o.ui.common.webview;

/**
 * js 返回对象
 */
public class JsrEvent {
    /**
     * 返回值key
     */
    public final String key;
    /**
     * 返回内容
     */
    public final String ret;

    /**
     * 构造方法
     * @param key
     * @param ret
     */
    public JsrEvent(String key, String ret){
        this.key = key;
        this.ret = ret;
    }
}
