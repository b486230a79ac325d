package com.selsavex.zixun.model.zx

/**
 * Only list is required; showName defaults to null and both flags default to false.
 */
data class ListBean(
        var list: List<Tag>,
        var showName: String? = null,
        var checked:Boolean?=false,
        var isSort:Boolean?=false
)
