package com.selsavex.zixun.util

import com.selsavex.zixun.ApiClient
import com.selsavex.zixun.model.BLiveRoomStatusBean

class BLiveRoomManager {
    interface StatusCallback {
        fun onStatusLoaded(status: BLiveRoomStatusBean?)
    }
    companion object {
        val instance: BLiveRoomManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { BLiveRoomManager() }
    }

    /**
     * The callback receives the status or null; RoomStatusCallback decides which.
     */
    fun fetchRoomStatus(callback: StatusCallback) {
        ApiClient.instance.getRoomStatus()
            .enqueue(RoomStatusCallback(callback))
    }
}
