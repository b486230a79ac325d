package com.selsavex.zixun.ui.dialog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that ignores both the response and any failure, for fire-and-forget requests.
 */
class EmptyCallback : Callback<String> {
    override fun onFailure(call: Call<String>, t: Throwable) {
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
    }
}
