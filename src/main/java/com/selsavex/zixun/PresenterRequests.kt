/*
 * Adds a request helper to any presenter. The callback may accept supertypes of the value and of
 * the error.
 */
package com.selsavex.zixun

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs a presenter's request in the background; the callback hears its reply or its failure on
 * the main thread, until the presenter is disposed.
 */
fun <T> BasePresenter<*, *>.request(source: Flowable<T>, callback: RemoteRequest.ResultCallback2<in T, in Error>?) {
    // The true flag holds back an error until values already queued for the main thread have been
    // delivered. A null callback drops both outcomes.
    register(source.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread(), true)
            .subscribe({ callback?.onRemoteResultSuccess(it) }, object : ErrorCallback() {
                override fun onError(error: Error) {
                    callback?.onRemoteResultFail(error)
                }
            }))
}
