package com.selsavex.zixun.ui.home

import android.view.View
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
class PullRefreshHandler : PtrDefaultHandler() {
    /**
     * Always false, so pulling the frame never starts a refresh and onRefreshBegin is never
     * reached from a pull.
     */
    override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
        return false
    }

    override fun onRefreshBegin(frame: PtrFrameLayout?) {
    }
}
