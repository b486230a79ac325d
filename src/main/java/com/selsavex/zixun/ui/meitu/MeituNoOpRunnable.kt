package com.selsavex.zixun.ui.meitu

object MeituNoOpRunnable : Runnable {
    /**
     * Does nothing when run, for callers that need a Runnable.
     */
    override fun run() {}
}
