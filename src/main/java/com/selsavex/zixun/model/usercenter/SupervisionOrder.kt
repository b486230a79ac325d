package com.selsavex.zixun.model.usercenter

/**
 * All fields are optional; isBold defaults to false rather than null.
 */
class SupervisionOrder(
        var title: String? = null,
        var content: String? = null,
        var isBold: Boolean? = false,
        var contact: String? = null
)
