package com.selsavex.zixun.ui.home.homepage

import android.view.View
import com.selsavex.common.pullrefresh.PtrFrameLayout
import com.selsavex.zixun.PullRefreshHandler

/**
 * 首页-房屋风格刷新事件代理
 */
class HouseStyleRefreshHandler : PullRefreshHandler() {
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
