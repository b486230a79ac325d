package com.selsavex.zixun.ui.complaints.fragment.adapter

import com.selsavex.zixun.model.complaint.ComplaintBaseEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The share report is sent and forgotten. The response and failures are ignored, so the local
 * count is never corrected.
 */
class ComplaintResponseCallback : Callback<ComplaintBaseEntity<Any>?> {

    override fun onResponse(call: Call<ComplaintBaseEntity<Any>?>, response: Response<ComplaintBaseEntity<Any>?>) {
    }

    override fun onFailure(call: Call<ComplaintBaseEntity<Any>?>, t: Throwable) {
    }

}
