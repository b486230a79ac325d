package com.selsavex.zixun.ui.video.fragment

import android.view.View
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.zixun.PullRefreshHandler

internal class VideoChannelRefreshHandler : PullRefreshHandler() {
    override fun onRefreshBegin(frame: PtrFrameLayout?) {

    }

    /**
     * Always false, so the pull gesture never starts a refresh; that is why onRefreshBegin can
     * stay empty.
     */
    override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
        return false
    }
}
