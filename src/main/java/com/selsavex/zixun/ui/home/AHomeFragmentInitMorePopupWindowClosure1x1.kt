package com.selsavex.zixun.ui.home

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical scrolling is disabled so the list does not scroll on its own inside the popup; the view
 * argument is unused.
 */
class AHomeFragmentInitMorePopupWindowClosure1x1(view: RecyclerView, context: Context) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
