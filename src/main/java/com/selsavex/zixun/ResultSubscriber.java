/*
 * Adapts an RxJava 1 Subscriber. The framework calls onStart, then onNext, then onCompleted or
 * onError, and this class brackets these with the listener's start and end calls before forwarding
 * to the underscore methods. The forwarding methods are final, so a subclass cannot skip the end
 * of progress.
 */
package com.selsavex.zixun;

import com.library.quick.http.model.ErrorResponse;

import rx.Subscriber;

/**
 * A request's subscriber: shows its progress on the listener from start to end, hands the result
 * to {@link #_onNext}, and a failure, as an ErrorResponse, to {@link #_onError}.
 */
public abstract class ResultSubscriber<T> extends Subscriber<T> {

    private final ProgressListener mProgressListener;

    public ResultSubscriber(ProgressListener progressListener) {
        mProgressListener = progressListener;
        if (mProgressListener != null) {
            // Hands the listener this subscriber's unsubscribe, so the listener can stop the
            // request.
            mProgressListener.setRequestControll(this::unsubscribe);
        }
    }

    @Override
    public void onStart() {
        if (mProgressListener != null) {
            mProgressListener.onStartProgress();
        }
    }

    @Override
    public final void onNext(T t) {
        _onNext(t);
    }

    @Override
    public final void onCompleted() {
        if (mProgressListener != null) {
            mProgressListener.onEndProgress();
        }
        _onCompleted();
    }

    @Override
    public final void onError(Throwable e) {
        if (mProgressListener != null) {
            mProgressListener.onEndProgress();
        }
        // Any other Throwable becomes code -1 with its message, or with its toString when the
        // message is null, as for a bare exception without text.
        _onError(e instanceof ErrorResponse.Failure ? ((ErrorResponse.Failure) e).getResponse()
                : new ErrorResponse(-1, e.getMessage() == null ? e.toString() : e.getMessage()));
    }

    public abstract void _onNext(T t);

    public void _onCompleted() {
    }

    public void _onError(ErrorResponse errorResponse) {
    }
}
