package com.selsavex.zixun.util

import com.selsavex.core.model.TBaseEntity
import com.selsavex.zixun.ApiClient
import com.selsavex.zixun.model.VersionBean
import kotlin.LazyThreadSafetyMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateCheckManager {

    companion object {
        /**
         * Built once on first access; SYNCHRONIZED makes concurrent first calls share the same
         * instance.
         */
        val instance: UpdateCheckManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UpdateCheckManager()
        }
    }

    interface UpdateCheckCallback {
        fun onVersionReceived(versionBean: VersionBean?)

        fun onRequestFailed()

        fun onResponseError()
    }

    fun enqueueCheck(callback: UpdateCheckCallback) {
        // Each call issues a new request. Nothing deduplicates overlapping checks.
        val call: Call<TBaseEntity<VersionBean>> = ApiClient.getInstance().checkVersion()
        call.enqueue(VersionCheckCallback(callback))
    }

    private class VersionCheckCallback(private val callback: UpdateCheckCallback): Callback<TBaseEntity<VersionBean>> {
        /**
         * Transport failures, such as no network or a timeout, map to onRequestFailed. HTTP or
         * business errors map to onResponseError.
         */
        override fun onFailure(call: Call<TBaseEntity<VersionBean>>, t: Throwable) {
            callback.onRequestFailed()
        }

        override fun onResponse(call: Call<TBaseEntity<VersionBean>>, response: Response<TBaseEntity<VersionBean>>) {
            if (response.isSuccessful) {
                val entity: TBaseEntity<VersionBean>? = response.body()
                // A 2xx response still counts as an error when the body is missing or its success
                // flag is false.
                if (entity != null && entity.success) {
                    callback.onVersionReceived(entity.result)
                } else {
                    callback.onResponseError()
                }
            } else {
                callback.onResponseError()
            }
        }
    }
}
