package com.selsavex.common.il

/**
 * Supported request methods.
 */
enum class Method {
    /**
     * AUTO is the default used by ImageReq.
     */
    AUTO, GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE, PATCH
}
