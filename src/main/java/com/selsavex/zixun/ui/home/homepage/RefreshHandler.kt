package com.selsavex.zixun.ui.home.homepage

import android.view.View
import `in`.srain.cube.views.ptr.PtrFrameLayout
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
