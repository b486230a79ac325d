/*
 * A one-method callback, so a lambda can be passed wherever a result is delivered.
 */
package com.selsavex.zixun;

/** Told when an action (a dialog's, a request's) is done, with its result. */
public interface ActionCallback<T> {
    void onCall(T result);
}
