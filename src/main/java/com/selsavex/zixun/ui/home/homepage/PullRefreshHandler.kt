package com.selsavex.zixun.ui.home.homepage

import android.view.View
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
class PullRefreshHandler : PtrDefaultHandler() {

    /**
     * Always returns false, so the frame never starts a pull-to-refresh from this handler.
     */
    override fun checkCanDoRefresh(frame: PtrFrameLayout?, header: View?, content: View?): Boolean {
        return false
    }

    override fun onRefreshBegin(frame: PtrFrameLayout?) {
    }
}
