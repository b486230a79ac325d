package com.selsavex.zixun.ui.meitu

/**
 * A Runnable whose run does nothing.
 */
internal object EmptyRunnable : Runnable {
    override fun run() {}
}
