package com.selsavex.zixun.model.complaint

/**
 * The bound T: Any means data is never nullable, so a missing data field cannot be typed as null
 * here.
 */
data class ComplaintBaseEntity<T: Any>(
        val code: Int,
        val msg: String,
        val success: Boolean,
        val data: T
)
