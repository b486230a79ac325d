package com.selsavex.zixun.ui.mine.myhome

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical scrolling is disabled, so the list never scrolls on its own inside the popup.
 */
class Stage3FragmentInitDesignerPopupWindowClosure1x1(view: RecyclerView, context: Context) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean {
        return false
    }

}
