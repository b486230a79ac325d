package com.selsavex.zixun.util.jpush

import com.selsavex.zixun.model.BaseEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Enqueue callback for fetchClientId. Both the result and any failure are ignored.
 */
class ClientIdCallback : Callback<BaseEntity> {
    override fun onFailure(call: Call<BaseEntity>, t: Throwable) {

    }

    override fun onResponse(call: Call<BaseEntity>, response: Response<BaseEntity>) {

    }
}
