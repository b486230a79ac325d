/*
 * Gives the presenter its request fields as mutable maps and receives its refresh request.
 */
package com.selsavex.zixun

/** The my-gifts screen: the list page it asks for, the gift and address it was opened with, and its reload. */
interface MyGiftView {
    fun getListParams(): HashMap<Any, Any>

    fun getOrderParams(): HashMap<Any, Any>

    fun onRefreshRequested()
}
