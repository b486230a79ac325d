/*
 * Not RemoteRequest.ResultCallback2: a one-method function that turns a result into R.
 */
package com.selsavex.zixun;

/**
 * Handed a result once it is there (e.g. a web page's title); what it returns is the caller's.
 */
public interface ResultCallback2<T, R> {
    R apply(T result);
}
