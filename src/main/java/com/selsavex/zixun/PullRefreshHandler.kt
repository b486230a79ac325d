/*
 * Leaves refreshing to subclasses and offers the top test as a static method that Java callers can
 * reach.
 */
package com.selsavex.zixun

import android.view.View
import `in`.srain.cube.views.ptr.PtrDefaultHandler

/**
 * A pull-to-refresh handler of the list pages, with the scroll question they ask of their lists.
 */
abstract class PullRefreshHandler : PtrDefaultHandler() {

    companion object {
        /** True when the list shows its first row from the top (it cannot scroll further up). */
        @JvmStatic
        fun isScrolledToTop(list: View?): Boolean = list == null || !list.canScrollVertically(-1)
    }
}
