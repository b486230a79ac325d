package com.selsavex.zixun.ui.home

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical scrolling is switched off, so the list relies on its container to show every row.
 */
internal class NHomeFragmentInitMorePopupWindowClosure1x1(recyclerView: RecyclerView, context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
