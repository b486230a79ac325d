package com.selsavex.zixun.ui.home.homepage

import android.view.View
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
/**
 * Always refuses to start a pull, so refreshing goes through doRefresh instead.
 */
class RefreshHandler : PtrDefaultHandler() {
    override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
        return false
    }


    override fun onRefreshBegin(frame: PtrFrameLayout?) {

    }
}
