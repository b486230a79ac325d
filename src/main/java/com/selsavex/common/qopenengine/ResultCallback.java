/*
 * Receives every outcome, success or failure, as one QOpenResult.
 */
package com.selsavex.common.qopenengine;

public interface ResultCallback<T> {
    void onResult(QOpenResult<T> result);
}
