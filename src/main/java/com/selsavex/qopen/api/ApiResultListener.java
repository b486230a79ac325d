/*
 * Callback that receives the filled QOpenResult when a QOpen call finishes.
 */
package com.selsavex.qopen.api;

/**
 * Receives the result of one QOpen call.
 */
public interface ApiResultListener<T> {
    void onResult(QOpenResult<T> qOpenResult);
}
