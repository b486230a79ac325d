package com.selsavex.zixun.model.home.zx

/**
 * Plain data holder with no Parcelable support.
 */
data class Result(
    val build_num: Double,
    val designer_num: Double,
    val show_find_designer: Boolean
)
