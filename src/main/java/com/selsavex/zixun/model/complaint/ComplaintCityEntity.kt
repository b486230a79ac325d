package com.selsavex.zixun.model.complaint

/**
 * Unlike ComplaintBaseEntity, code is a String and every field may be null, so callers must check
 * each before use.
 */
data class ComplaintCityEntity(
	val code: String?,
	val data: List<String>?,
	val msg: String?,
	val success: Boolean?
)
