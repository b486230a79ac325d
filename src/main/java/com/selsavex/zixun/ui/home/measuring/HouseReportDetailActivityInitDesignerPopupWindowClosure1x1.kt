package com.selsavex.zixun.ui.home.measuring

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Turns off vertical scrolling so the list shows every row inside its parent; recyclerView is not
 * used.
 */
class HouseReportDetailActivityInitDesignerPopupWindowClosure1x1(recyclerView: RecyclerView, context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
