package com.selsavex.zixun.ui.dcrtlist

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Layout manager with vertical scrolling turned off; the RecyclerView argument is not used.
 */
class MyDecorationListActivityInitMorePopupWindowClosure1x1 : LinearLayoutManager {
    constructor(view: RecyclerView, context: Context) : super(context) {}

    override fun canScrollVertically(): Boolean {
        return false
    }
}
