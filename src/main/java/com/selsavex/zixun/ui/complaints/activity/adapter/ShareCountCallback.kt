package com.selsavex.zixun.ui.complaints.activity.adapter

import com.selsavex.zixun.model.complaint.ComplaintBaseEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The share count result is ignored. Success and failure both leave the locally incremented count
 * in place.
 */
class ShareCountCallback : Callback<ComplaintBaseEntity<Any>> {
    override fun onResponse(
        call: Call<ComplaintBaseEntity<Any>>,
        response: Response<ComplaintBaseEntity<Any>>
    ) {
    }

    override fun onFailure(call: Call<ComplaintBaseEntity<Any>>, t: Throwable) {
    }
}
