package com.selsavex.zixun.ui.todayrank

import android.view.View
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.zixun.PullRefreshHandler

/**
 * Refresh is never allowed, so pulling on a view using this handler never starts a refresh.
 */
class EmptyPtrHandler : PullRefreshHandler() {
    override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View) = false

    override fun onRefreshBegin(frame: PtrFrameLayout) {
        // do nothing
    }
}
