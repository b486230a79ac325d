/*
 * What the designer list presenter reads from its screen: the list query map, the filter ids and a
 * page limit.
 */
package com.selsavex.zixun

/** The paid designer list: the request of its next page and the filter groups it offers. */
interface DesignerListView : BaseView {
    fun getParams(): HashMap<Any, Any>

    /** The ids of the filter groups (price, style, designer) the list offers, comma separated. */
    fun getFilterTypeIds(): String

    fun getListLimit(): Int
}
