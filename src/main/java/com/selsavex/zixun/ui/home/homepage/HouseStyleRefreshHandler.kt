package com.selsavex.zixun.ui.home.homepage

import android.view.View
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
/**
 * 首页-房屋风格刷新事件代理
 */
class HouseStyleRefreshHandler : PtrDefaultHandler() {
    /**
     * 执行刷新事件
     *
     * @param layout 下拉刷新控件
     */
    override fun onRefreshBegin(layout: PtrFrameLayout?) {

    }

    /**
     * 当前是否可以下拉刷新
     *
     * @return true 可以下拉刷新, false 无法下拉刷新
     */
    override fun checkCanDoRefresh(layout: PtrFrameLayout?, content: View?, header: View?): Boolean {
        // Always false, so this handler never starts a pull-to-refresh. onRefreshBegin is
        // therefore never needed.
        return false
    }
}
