package com.selsavex.zixun.model.dcrtlist

/**
 * Holds one entry's label and the Android resource id of its icon.
 */
data class MoreBean(val title:String, val imageResId:Int)
