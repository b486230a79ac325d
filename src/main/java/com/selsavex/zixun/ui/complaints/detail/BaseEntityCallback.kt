package com.selsavex.zixun.ui.complaints.detail

import com.selsavex.zixun.model.complaint.ComplaintBaseEntity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Both callbacks ignore the result, so any response or failure is dropped.
 */
class BaseEntityCallback : Callback<ComplaintBaseEntity<Any>> {
    override fun onFailure(call: Call<ComplaintBaseEntity<Any>>, t: Throwable) {
    }

    override fun onResponse(call: Call<ComplaintBaseEntity<Any>>, response: Response<ComplaintBaseEntity<Any>>) {
    }

}
