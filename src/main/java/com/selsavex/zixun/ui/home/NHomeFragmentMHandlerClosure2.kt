package com.selsavex.zixun.ui.home

import android.os.Handler

internal object NHomeFragmentMHandlerClosure2 : () -> Handler {
    override operator fun invoke(): Handler {
        // The no-argument Handler binds to the calling thread's Looper, so this must be invoked on
        // a thread that has one.
        return Handler()
    }
}
