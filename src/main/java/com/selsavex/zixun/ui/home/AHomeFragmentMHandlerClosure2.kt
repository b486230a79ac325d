package com.selsavex.zixun.ui.home

import android.os.Handler
import com.selsavex.zixun.ZeroArgFunction

/**
 * Each call builds a new Handler bound to the calling thread's looper.
 */
object AHomeFragmentMHandlerClosure2 : ZeroArgFunction<Handler> {
    override fun invoke(): Handler {
        return Handler()
    }
}
