package com.selsavex.zixun.service

import com.selsavex.zixun.model.BaseEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Receives the device update result; success and failure are both ignored.
 */
class DeviceInfoCallback : Callback<BaseEntity> {
    override fun onFailure(call: Call<BaseEntity>, t: Throwable) {

    }

    override fun onResponse(call: Call<BaseEntity>, response: Response<BaseEntity>) {

    }
}
