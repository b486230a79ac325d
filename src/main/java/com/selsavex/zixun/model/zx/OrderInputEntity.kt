package com.selsavex.zixun.model.zx

/**
 * Every field is a nullable string, so callers have to check for null before building a request.
 */
class OrderInputEntity {
    var cityStr: String? = null
    var style: String? = null
    var budget: String? = null
    var area: String? = null
    var time: String? = null
    var name:String? = null
    var mobile:String? = null
    /**
     * Stored as the string "0" rather than a Boolean, so it starts off as the unchecked value.
     */
    var hasWxCheck:String? = "0"
    var content:String? = null
}
