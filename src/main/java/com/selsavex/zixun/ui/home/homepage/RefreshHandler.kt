package com.selsavex.zixun.ui.home.homepage

import android.view.View
import com.selsavex.common.pullrefresh.PtrFrameLayout
import com.selsavex.zixun.DefaultPtrHandler

/**
 * Always refuses to start a pull, so refreshing goes through doRefresh instead.
 */
class RefreshHandler : DefaultPtrHandler() {
    override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
        return false
    }


    override fun onRefreshBegin(frame: PtrFrameLayout?) {

    }
}
