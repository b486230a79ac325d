package com.selsavex.zixun.ui.home.homepage

import android.view.View

import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
class EmptyRefreshHandler : PtrDefaultHandler() {
    /**
     * Always false, so a pull never passes the check to start a refresh.
     */
    override fun checkCanDoRefresh(frame : PtrFrameLayout?, content : View?, header : View?): Boolean {
        return false
    }

    /**
     * Left empty, so nothing runs when a refresh begins.
     */
    override fun onRefreshBegin(frame : PtrFrameLayout?) {
    }
}
