/*
 * Only holds two abstract callback classes, which add nothing to ResultCallback2; the private
 * constructor keeps it from being instantiated.
 */
package com.selsavex.zixun;

/**
 * The answer callbacks a screen hands to a presenter's remote request: the result on success, the
 * error on failure.
 */
public final class RemoteDataSource {

    private RemoteDataSource() {
    }

    public abstract static class Callback<T, E> implements RemoteRequest.ResultCallback2<T, E> {
    }

    public abstract static class ResultCallback<T, E> implements RemoteRequest.ResultCallback2<T, E> {
    }
}
