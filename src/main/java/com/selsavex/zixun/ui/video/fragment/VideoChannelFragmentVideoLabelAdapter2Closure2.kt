package com.selsavex.zixun.ui.video.fragment

import com.selsavex.zixun.ui.home.homepage.adapter.VideoLabelAdapter2

internal object VideoChannelFragmentVideoLabelAdapter2Closure2: () -> VideoLabelAdapter2 {
    /**
     * Every call creates a new adapter; no instance is cached.
     */
    override fun invoke(): VideoLabelAdapter2 = VideoLabelAdapter2()
}
