package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.ui.home.homepage.adapter.VideoLabelAdapter

object CRcmdVideoFragmentVideoLabelAdapterClosure2 : () -> VideoLabelAdapter {
    /**
     * Creates a fresh adapter on every call; nothing is cached.
     */
    override fun invoke(): VideoLabelAdapter {
        return VideoLabelAdapter()
    }
}
