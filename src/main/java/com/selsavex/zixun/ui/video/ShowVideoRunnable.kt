package com.selsavex.zixun.ui.video

/**
 * Re-opens the reservation with a final true flag. It is posted so it runs after the current click
 * has been handled.
 */
class ShowVideoRunnable(private val callback: DesignerVerifyCallback) : Runnable {

    override fun run() {
        callback.activity.showReservationDialog(
                callback.entity, callback.tag, callback.objectInfo, true)
    }
}
