package com.selsavex.zixun.util

import com.selsavex.core.model.TBaseEntity
import com.selsavex.zixun.model.usercenter.KolInfoBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Always reports exactly once: the result only when the body exists and success is true; null
 * otherwise.
 */
class KolInfoResponseCallback(val callback: KolInfoManager.KolInfoCallback) :
    Callback<TBaseEntity<KolInfoBean>> {
    override fun onFailure(call: Call<TBaseEntity<KolInfoBean>>, t: Throwable) {
        println("获取kol信息失败")
        callback.onKolInfoLoaded(null)
    }

    override fun onResponse(
        call: Call<TBaseEntity<KolInfoBean>>,
        response: Response<TBaseEntity<KolInfoBean>>
    ) {
        println("获取kol信息成功")
        val result = response.body()
        result?.let {
            // A 2xx response may still carry success false, which is treated the same as a
            // failure.
            if (it.success) {
                callback.onKolInfoLoaded(it.result)
            } else {
                println("it.message=${it.message}")
                callback.onKolInfoLoaded(null)
            }
        } ?: let {
            callback.onKolInfoLoaded(null)
        }
    }
}
