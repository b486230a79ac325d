package com.selsavex.zixun.model.complaint

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field is nullable with a default, so an instance can be built empty and filled later;
 * ShopList must be Parcelable too.
 */
@Parcelize
data class ComplaintCheckEntity(
        var code: Int? = null,
        var data: ShopList? = null,
        var msg: String? = null,
        var success: Boolean? = null
) : Parcelable
