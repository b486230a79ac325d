package com.selsavex.zixun.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Field names match the config keys exactly, so renaming them changes the serialized names.
 */
@Parcelize data class ConfigBatchBean(var MESSAGE_POPUP_TIMES: String?, var DALDERIX_NEW_SERVICE_APPKEY: String?,
                                      var TJJ_UPLOAD_SWITCH: String?) : Parcelable
