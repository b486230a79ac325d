package com.selsavex.zixun.ui.home.homepage

import android.os.Handler

object CRcmdFragmentMInsertHandlerClosure2 : Function0<Handler> {
    override fun invoke(): Handler {
        // The no-argument Handler binds to the calling thread's Looper, which must exist.
        return Handler()
    }
}
