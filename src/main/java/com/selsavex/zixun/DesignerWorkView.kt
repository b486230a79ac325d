/*
 * Supplies the query map that the works presenter sends for each page.
 */
package com.selsavex.zixun

/** A list of a designer's works: the request of its next page. */
interface DesignerWorkView : BaseView {
    fun getParams(): HashMap<Any, Any>
}
