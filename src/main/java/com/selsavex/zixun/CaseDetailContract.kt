package com.selsavex.zixun

/**
 * A case detail page: which case it shows and which more cases it asks for.
 */
interface CaseDetailContract : BaseView {

    /** The case the page shows: "id", and "specialId" when it was opened from a topic. */
    fun getTrackParams(): HashMap<String, Any> = HashMap()

    /** The request of the next page of cases like the shown one. */
    fun getRequestParams(): HashMap<Any, Any> = HashMap()

    /** The case's share picture is ready at imagePath. */
    fun onShareImageCreated(imagePath: String?) {}
}
