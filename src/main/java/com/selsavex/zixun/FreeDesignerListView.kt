/*
 * Supplies the query map the free designer presenter sends for each page.
 */
package com.selsavex.zixun

/** The free designer list: the request of its next page with the chosen sort and style. */
interface FreeDesignerListView : BaseView {
    fun getParams(): HashMap<Any, Any>
}
