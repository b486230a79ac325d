package com.selsavex.zixun.model

/**
 * The shape of an order response; status_code defaults to 0 when absent.
 */
class OrderSuccessEntity {

    var status: String? = null
    var status_code: Int = 0
    var msg: String? = null
    var result: String? = null


}
