package com.selsavex.zixun.ui.home.homepage

object MeituNoOpRunnable : Runnable {

    /**
     * Does nothing; fits wherever a Runnable is required but no work is wanted.
     */
    override fun run() {

    }
}
