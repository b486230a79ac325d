package com.selsavex.m7.api.respo

open class SimpleRepository : AbsRepository() {
    /**
     * Callback pair for remote calls; exactly one of the two is expected per request.
     */
    interface RemoteResult<in Result, in Error> {
        fun onRemoteResultSuccess(result: Result)
        fun onRemoteResultFail(error: Error)
    }
}
