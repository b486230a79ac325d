package com.selsavex.zixun.ui.home.homepage

import android.view.View
import com.selsavex.common.pullrefresh.PtrFrameLayout
import com.selsavex.zixun.BasePullRefreshHandler

class PullRefreshHandler : BasePullRefreshHandler() {

    /**
     * Always returns false, so the frame never starts a pull-to-refresh from this handler.
     */
    override fun checkCanDoRefresh(frame: PtrFrameLayout?, header: View?, content: View?): Boolean {
        return false
    }

    override fun onRefreshBegin(frame: PtrFrameLayout?) {
    }
}
