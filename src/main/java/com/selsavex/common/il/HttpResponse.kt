package com.selsavex.common.il

class HttpResponse(val statusCode:Int, private val responseMessage:String) {
    var entity: HttpEntity? = null
    /**
     * Headers keep arrival order, and duplicate names are all kept.
     */
    fun addHeader(h: Header) {
        headers.add(h)
    }
    val headers by lazy { ArrayList<Header>() }
}
