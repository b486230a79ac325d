/*
 * Gives repositories the zixun API service and an entity-detail request, and defines the callback
 * types their requests report to. Every callback type here extends ResultCallback2, so a method
 * that takes ResultCallback2 accepts any of them. The two result-only variants turn the failure
 * method into a no-op, so an implementer writes only onRemoteResultSuccess.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.ZixunApiService;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.source.TaskSource;

import java.util.HashMap;

import io.reactivex.Flowable;

/**
 * Base of the repositories that build their requests on the zixun API, and the callbacks a
 * request's result is handed to: onRemoteResultSuccess with the parsed reply, or
 * onRemoteResultFail with what went wrong.
 */
public class RemoteRequest {

    /**
     * The service is fetched from ApiProvider on each call; nothing is cached in this class.
     */
    public ZixunApiService getApiService() {
        return ApiProvider.getApiService();
    }

    /** Asks for the detail of an entity; params name it (entity_id, entity_type). */
    public Flowable<BaseEntity> requestEntityDetail(HashMap params) {
        return getApiService().getEntityDetail(params);
    }

    /** The same callback as {@link TaskSource.ResultCallback}, so either goes to any request. */
    public interface ResultCallback2<T, E> extends TaskSource.ResultCallback<T, E> {
        void onRemoteResultSuccess(T result);

        void onRemoteResultFail(E error);
    }

    public interface Callback<T, E> extends ResultCallback2<T, E> {
    }

    /** A callback that only wants the result; a failure is dropped. */
    public interface ResultCallback<T, E> extends ResultCallback2<T, E> {
        @Override
        default void onRemoteResultFail(E error) {
        }
    }

    /** A callback that only wants the result; a failure is dropped. */
    public interface OnSimpleResultCallback<T, E> extends ResultCallback2<T, E> {
        @Override
        default void onRemoteResultFail(E error) {
        }
    }

    /**
     * Abstract and empty, so a concrete subclass must supply onRemoteResultSuccess and
     * onRemoteResultFail itself.
     */
    public abstract static class RemoteCallback<T, E> implements ResultCallback2<T, E> {
    }
}
