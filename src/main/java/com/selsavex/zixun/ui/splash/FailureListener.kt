package com.selsavex.zixun.ui.splash

import com.selsavex.zixun.ErrorCallback

/**
 * Ignores every error; failures are not reported.
 */
class FailureListener: ErrorCallback(){

    override fun onError(error: Error) {
    }
}
