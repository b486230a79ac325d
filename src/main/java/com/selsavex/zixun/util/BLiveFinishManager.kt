package com.selsavex.zixun.util

import com.selsavex.zixun.ApiClient
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.model.BaseEntity
import retrofit2.Call
import retrofit2.Response

class BLiveFinishManager {
    companion object {
        /**
         * One shared instance, created on first access under a lock so concurrent first calls
         * still get the same object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BLiveFinishManager() }
    }

    fun finishLive(id: String, callback: FinishListener) {
        ApiClient.getInstance().finishLive(id).enqueue(FinishCallback(callback))
    }

    private class FinishCallback(private val callback: FinishListener) :
        retrofit2.Callback<BaseEntity> {
        override fun onFailure(call: Call<BaseEntity>, t: Throwable) {
            ToastUtils3.show("结束直播失败")
            println(t.message)
            callback.onFailed()
        }

        /**
         * A missing body and a body with isSuccess false both end in onFailed, so the listener
         * always gets exactly one call per response.
         */
        override fun onResponse(call: Call<BaseEntity>, response: Response<BaseEntity>) {
            response.body()?.also {
                if (it.isSuccess) {
                    println("结束直播成功")
                    callback.onSucceeded()
                } else {
                    println(it.message)
                    callback.onFailed()
                }
            } ?: callback.onFailed()
        }
    }

    interface FinishListener {
        fun onSucceeded()
        fun onFailed()
    }
}
