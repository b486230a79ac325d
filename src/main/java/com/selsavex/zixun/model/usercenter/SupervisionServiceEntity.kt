package com.selsavex.zixun.model.usercenter

/**
 * A list of orders; totalCount can be null.
 */
data class SupervisionServiceEntity(
        var supervisorServiceOrderList: List<SupervisionService>? = null,
        var totalCount: Int? = null
)
