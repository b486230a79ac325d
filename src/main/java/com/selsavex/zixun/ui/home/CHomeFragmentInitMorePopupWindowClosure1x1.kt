package com.selsavex.zixun.ui.home

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Turns off vertical scrolling so the list cannot scroll on its own; the view argument is never
 * used.
 */
class CHomeFragmentInitMorePopupWindowClosure1x1(view: RecyclerView, context: Context?) :
        LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
