package com.selsavex.common.il

/**
 * Bundle  of network request params for an image request.
 */
class ImageReq(val url: String) {
    // HTTP headers to be sent with the request.
    val headers: MutableMap<String, String>? = null
    // Content of a request, for POST or PUT requests.
    val body: ByteArray? = null
    // Timeout in milliseconds applied when making the http request,
    // 2 seconds by default.
    var timeoutMs = 2000
    // HTTP method for the request, AUTO by default.
    val method: Method = Method.AUTO
    // Content-type of the body of the request.
    val bodyContentType: String = "application/oct-stream"
}
