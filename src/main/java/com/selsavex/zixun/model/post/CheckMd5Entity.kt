package com.selsavex.zixun.model.post

class CheckMd5Entity {
    companion object {
        const val STATUS_SUCCESS = "0000"
    }

    val statusCode = ""
    val msg = ""
    var costTime = 0
        private set
    var result: ChildBean? = null
        private set

    data class ChildBean(val legal: Boolean)

    /**
     * Only "0000" counts as success; an empty or other code fails.
     */
    val isSuccess: Boolean
        get() = STATUS_SUCCESS == statusCode


}
