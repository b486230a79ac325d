package com.selsavex.zixun.model.complaint

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ComplaintDetailBasicEntity(
    var code: String? = null,
    var msg: String? = null,
    var data: Complaint? = null,
    var success: Boolean? = null
) : Parcelable
