package com.selsavex.zixun.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Both fields default to 0 when not supplied.
 */
@Parcelize data class BLiveRoomStatusBean(val id: Int = 0, val status: Int = 0) : Parcelable
