package com.selsavex.zixun.ui.home.homepage

import android.view.View

import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.zixun.DefaultPtrHandler

class EmptyRefreshHandler : DefaultPtrHandler() {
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
