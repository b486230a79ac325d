/*
 * Groups other names for RemoteRequest.ResultCallback2; none of them adds a member, so any one can
 * be passed wherever a ResultCallback2 is expected.
 */
package com.selsavex.zixun;

/**
 * A request's result handler, under the names part of the code uses for it; all of them are
 * {@link RemoteRequest.ResultCallback2}s.
 */
public abstract class RemoteCallback<T, E> implements RemoteRequest.ResultCallback2<T, E> {

    public interface ResultCallback<T, E> extends RemoteRequest.ResultCallback2<T, E> {
    }

    public abstract static class Listener<T, E> implements RemoteRequest.ResultCallback2<T, E> {
    }

    public interface RemoteResultListener<T, E> extends RemoteRequest.ResultCallback2<T, E> {
    }
}
