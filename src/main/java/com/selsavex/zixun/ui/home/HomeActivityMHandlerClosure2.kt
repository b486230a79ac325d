package com.selsavex.zixun.ui.home

import android.os.Handler

object HomeActivityMHandlerClosure2 : ()->Handler{

    /**
     * Handler() binds to the calling thread's Looper.
     */
    override fun invoke() = Handler()

}
