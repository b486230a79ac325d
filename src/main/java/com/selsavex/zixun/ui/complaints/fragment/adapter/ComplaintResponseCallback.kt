package com.selsavex.zixun.ui.complaints.fragment.adapter

import com.selsavex.zixun.model.complaint.ComplaintBaseEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The share report is sent and forgotten. The response and failures are ignored, so the local
 * count is never corrected.
 */
class ComplaintResponseCallback : Callback<ComplaintBaseEntity?> {

    override fun onResponse(call: Call<ComplaintBaseEntity?>, response: Response<ComplaintBaseEntity?>) {
    }

    override fun onFailure(call: Call<ComplaintBaseEntity?>, t: Throwable) {
    }

}
