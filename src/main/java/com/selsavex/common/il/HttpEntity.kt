package com.selsavex.common.il

import java.io.Closeable
import java.io.InputStream

/**
 * Holds the response body stream and its metadata; closing it closes the stream.
 */
class HttpEntity : Closeable {
    var contentType: String? = null
    var contentEncoding: String? = null
    var contentLength = -1L
    var content: InputStream? = null

    /**
     * Closes the content stream, if any, ignoring errors.
     */
    override fun close() {
        content?.safeClose()
    }
}
