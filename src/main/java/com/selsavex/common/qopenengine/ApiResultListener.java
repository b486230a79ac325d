package com.selsavex.common.qopenengine;

/**
 * The callback that the app's API calls take; the engine hands it the result as a ResultCallback.
 */
public interface ApiResultListener<T> extends ResultCallback<T> {
}
