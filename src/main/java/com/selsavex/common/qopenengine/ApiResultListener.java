package com.selsavex.common.qopenengine;

/**
 * Receives the result of one QOpen call.
 */
public interface ApiResultListener<T> {
    void onResult(QOpenResult<T> result);
}
