package com.selsavex.zixun.util

import com.selsavex.core.model.TBaseEntity
import com.selsavex.zixun.ApiClient
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.model.usercenter.ForemanInfoBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForemanInfoManager {
    interface ForemanInfoListener {
        fun onResult(info: ForemanInfoBean?)
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ForemanInfoManager() }
    }

    fun fetchForemanInfo(callback: ForemanInfoListener) {
        // When logged out this returns without calling onResult, so the listener never hears back.
        if (!UserManager.isLogin()) {
            return
        }
        ApiClient.getInstance().foremanInfo.enqueue(ForemanInfoCallback(callback))
    }

    private class ForemanInfoCallback(private val callback: ForemanInfoListener) : Callback<TBaseEntity<ForemanInfoBean>> {
        override fun onFailure(call: Call<TBaseEntity<ForemanInfoBean>>, t: Throwable) {
            println("工长信息获取失败")
            callback.onResult(null)
        }

        /**
         * The success line is printed for any HTTP response, including error statuses; null bodies
         * and success false both give onResult(null).
         */
        override fun onResponse(call: Call<TBaseEntity<ForemanInfoBean>>, response: Response<TBaseEntity<ForemanInfoBean>>) {
            println("工长信息获取成功")
            response.body()?.also {
                if (it.success) {
                    callback.onResult(it.result)
                } else {
                    println("it.message=${it.message}")
                    callback.onResult(null)
                }
            } ?: callback.onResult(null)
        }

    }
}
