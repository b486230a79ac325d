package com.selsavex.zixun.ui.home.homepage

import android.view.View
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
/**
 * Pull handler that never starts a refresh, because checkCanDoRefresh always returns false.
 */
class NeverRefreshPtrHandler : PtrDefaultHandler() {

    override fun onRefreshBegin(frame: PtrFrameLayout?) {
        //nothing to do
    }

    override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
        //不触发刷新
        return false
    }
}
