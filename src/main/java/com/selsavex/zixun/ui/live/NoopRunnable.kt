package com.selsavex.zixun.ui.live

/**
 * Runnable whose run does nothing; the stored value is never read.
 */
class NoopRunnable(
    private val value: Int
) : Runnable {
    override fun run() {
        // do nothing
    }
}
