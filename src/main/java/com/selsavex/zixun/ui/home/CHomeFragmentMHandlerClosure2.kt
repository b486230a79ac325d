package com.selsavex.zixun.ui.home

import android.os.Handler

/**
 * Handler() with no arguments binds to the calling thread's Looper, so this must run on a thread
 * that has one.
 */
object CHomeFragmentMHandlerClosure2 : () -> Handler {

    override fun invoke() = Handler()

}
