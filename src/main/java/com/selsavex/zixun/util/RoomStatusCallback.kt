package com.selsavex.zixun.util

import com.selsavex.core.model.TBaseEntity
import com.selsavex.zixun.model.BLiveRoomStatusBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Always calls onStatusLoaded exactly once per request: null on network failure, otherwise the
 * body's result.
 */
class RoomStatusCallback(val callback: BLiveRoomManager.StatusCallback) : Callback<TBaseEntity<BLiveRoomStatusBean>> {
    override fun onFailure(call: Call<TBaseEntity<BLiveRoomStatusBean>>, t: Throwable) {
        callback.onStatusLoaded(null)
    }

    override fun onResponse(
        call: Call<TBaseEntity<BLiveRoomStatusBean>>,
        response: Response<TBaseEntity<BLiveRoomStatusBean>>
    ) {
        // An HTTP error response has a null body, so it also yields null rather than an error.
        callback.onStatusLoaded(response.body()?.result)
    }
}
