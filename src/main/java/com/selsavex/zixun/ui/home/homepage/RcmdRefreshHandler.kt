package com.selsavex.zixun.ui.home.homepage

import android.view.View
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
/**
 * 首页-推荐用刷新事件处理器
 */
class RcmdRefreshHandler : PtrDefaultHandler() {

    /**
     * 执行下拉刷新
     *
     * @param layout 下拉刷新控件
     */
    override fun onRefreshBegin(layout: PtrFrameLayout?) {
    }

    /**
     * 当前是否可以下拉刷新
     *
     * @return true 可以下拉
     *          false 不可以下拉
     */
    override fun checkCanDoRefresh(layout: PtrFrameLayout?, content: View?, header: View?): Boolean {
        // Always false, so pull-to-refresh never starts through this handler and onRefreshBegin
        // stays empty.
        return false
    }
}
