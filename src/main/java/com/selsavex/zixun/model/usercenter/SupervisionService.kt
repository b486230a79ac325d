package com.selsavex.zixun.model.usercenter

/**
 * Every field is nullable and defaults to null.
 */
data class SupervisionService(
        var applyDate: String? = null,
        var id: Int? = null,
        var orderDescription: String? = null,
        var orderStatus: String? = null,
        var orderType: String? = null,
        var supervisorServiceName: String? = null
)
