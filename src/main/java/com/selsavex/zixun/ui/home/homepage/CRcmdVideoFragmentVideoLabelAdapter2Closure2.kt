package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.ui.home.homepage.adapter.VideoLabelAdapter2

object CRcmdVideoFragmentVideoLabelAdapter2Closure2 : () -> VideoLabelAdapter2 {
    /**
     * Creates a fresh adapter on every call; nothing is cached.
     */
    override fun invoke(): VideoLabelAdapter2 {
        return VideoLabelAdapter2()
    }
}
