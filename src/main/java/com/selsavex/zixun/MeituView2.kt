package com.selsavex.zixun

import com.selsavex.zixun.model.meitu.MeituListEntity

/**
 * A picture list tab (single pictures, picture sets or 3D pictures): the request of its next page
 * and the page the presenter loaded.
 */
interface MeituView2 : BaseView {
    /** page_index, page_size, label_list and sort of the next page. */
    fun getParams(): HashMap<Any, Any>

    /** The loaded page; null when the request failed. */
    fun onMeituListLoaded(entity: MeituListEntity?)

    /** The entry (app index) the tab was opened from, sent with its tracked events. */
    fun getAppIndex(): String
}
