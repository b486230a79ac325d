package com.selsavex.common.il

import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * An HTTP stack implementation which uses natively supplied
 * [HttpURLConnection].
 */
class HurlStack {
    @Throws(IOException::class)
    fun performRequest(request: ImageReq, additionalHeaders: Map<String, String>?): HttpResponse {
        val urlString: String = request.url
        val map: HashMap<String, String> = HashMap()
        request.headers?.let { map.putAll(it) }
        // Later puts win, so additional headers override request headers with the same name.
        map.putAll(additionalHeaders?:HashMap<String, String>())
        val parsedUrl = URL(urlString)
        val connection: HttpURLConnection = openConnection(parsedUrl, request)
        // Headers are added before setConnectionParametersForRequest, which may open the output
        // stream; properties cannot be set after the connection is connected.
        for (headerName in map.keys) {
            connection.addRequestProperty(headerName, map.get(headerName) as String)
        }
        setConnectionParametersForRequest(connection, request)
        // Initialize HttpResponse with data from the HttpURLConnection.
        val responseCode: Int = connection.getResponseCode()
        // Checked before building the response, so callers never see a status of -1.
        if (responseCode == -1) {
            // -1 is returned by getResponseCode() if the response code could not be retrieved.
            // Signal to the caller that something was wrong with the connection.
            throw IOException("Could not retrieve response code from HttpUrlConnection.")
        }
        val response = HttpResponse(
            responseCode,
            connection.getResponseMessage()
        )
        response.entity = entityFromConnection(connection)
        // The status line comes back under a null key and is skipped; for repeated headers only
        // the first value is kept.
        for ((key, value) in connection.getHeaderFields()) {
            if (key != null) {
                val h = Header(key, value[0])
                response.addHeader(h)
            }
        }
        return response
    }

    /**
     * Create an [HttpURLConnection] for the specified `url`.
     */
    @Throws(IOException::class)
    fun createConnection(url: URL): HttpURLConnection {
        return url.openConnection() as HttpURLConnection
    }

    /**
     * Opens an [HttpURLConnection] with parameters.
     * @param url
     * @return an open connection
     * @throws IOException
     */
    @Throws(IOException::class)
    fun openConnection(url: URL, request: ImageReq): HttpURLConnection {
        val connection: HttpURLConnection = createConnection(url)
        val timeoutMs: Int = request.timeoutMs
        connection.connectTimeout = timeoutMs
        connection.readTimeout = timeoutMs
        // Caching is off here, presumably because the disk cache lives elsewhere.
        connection.useCaches = false
        connection.doInput = true

        return connection
    }

    companion object {
        val HEADER_CONTENT_TYPE = "Content-Type"
        @Throws(IOException::class)
        fun setConnectionParametersForRequest(
            connection: HttpURLConnection,
            request: ImageReq
        ) {
            when (request.method) {
                // AUTO picks POST when a body is present, otherwise GET.
                Method.AUTO -> {
                    if (request.body != null) {
                        connection.doOutput = true
                        connection.requestMethod = "POST"
                        connection.addRequestProperty(
                            HEADER_CONTENT_TYPE,
                            request.bodyContentType
                        )
                        // Opening the output stream starts the request, so doOutput, method and
                        // Content-Type must already be set at this point.
                        val out = DataOutputStream(connection.outputStream)
                        out.write(request.body!!)
                        out.close()
                    } else {
                        connection.requestMethod = "GET"
                    }
                }
                Method.GET -> {
                    connection.requestMethod = "GET"
                }
                Method.POST -> {
                    connection.requestMethod = "POST"
                    addBodyIfExists(connection, request)
                }
                Method.PUT -> {
                    connection.requestMethod = "PUT"
                    addBodyIfExists(connection, request)
                }
                Method.DELETE -> {
                    connection.requestMethod = "DELETE"
                }
                Method.HEAD -> {
                    connection.requestMethod = "HEAD"
                }
                Method.OPTIONS -> {
                    connection.requestMethod = "OPTIONS"
                }
                Method.TRACE -> {
                    connection.requestMethod = "TRACE"
                }
                Method.PATCH -> {
                    connection.requestMethod = "PATCH"
                    addBodyIfExists(connection, request)
                }
                else -> throw IllegalStateException("Unknown method type.")
            }
        }

        @Throws(IOException::class)
        fun addBodyIfExists(connection: HttpURLConnection, request: ImageReq) {
            val body: ByteArray? = request.body
            if (body != null) {
                connection.doOutput = true
                connection.addRequestProperty(HEADER_CONTENT_TYPE, request.bodyContentType)
                val out = DataOutputStream(connection.outputStream)
                out.write(body)
                out.close()
            }
        }

        fun entityFromConnection(connection: HttpURLConnection): HttpEntity {
            val entity = HttpEntity()
            var inputStream: InputStream?
            // getInputStream throws for error statuses, such as 4xx, so the error body is read
            // instead; errorStream may be null, leaving content null.
            inputStream = try {
                connection.inputStream
            } catch (ioe: IOException) {
                connection.errorStream
            }
            entity.content = inputStream
            // A value of -1 means the length is unknown, for example with chunked transfer.
            entity.contentLength = connection.contentLength.toLong()
            entity.contentEncoding = connection.contentEncoding
            entity.contentType = connection.contentType
            return entity
        }
    }
}
