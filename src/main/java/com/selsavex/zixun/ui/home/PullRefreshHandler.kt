package com.selsavex.zixun.ui.home

import android.view.View
import com.selsavex.common.pullrefresh.PtrFrameLayout
import com.selsavex.zixun.DefaultRefreshHandler

class PullRefreshHandler : DefaultRefreshHandler() {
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
