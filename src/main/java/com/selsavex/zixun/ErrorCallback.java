/*
 * Adapts an Rx error consumer so that subclasses receive every failure as an Error.
 */
package com.selsavex.zixun;

import io.reactivex.functions.Consumer;

/**
 * The error side of a request's subscription: whatever failed reaches onError as an Error whose
 * cause is the failure.
 */
public abstract class ErrorCallback implements Consumer<Throwable> {

    /**
     * Final, so a subclass can only implement onError. An Error passes through unchanged; any
     * other throwable is wrapped with the same message and kept as the cause.
     */
    @Override
    public final void accept(Throwable throwable) {
        onError(throwable instanceof Error ? (Error) throwable : new Error(throwable.getMessage(), throwable));
    }

    public abstract void onError(Error error);
}
