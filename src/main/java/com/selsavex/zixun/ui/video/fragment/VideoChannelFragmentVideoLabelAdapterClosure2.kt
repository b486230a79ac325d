package com.selsavex.zixun.ui.video.fragment

import com.selsavex.zixun.ui.home.homepage.adapter.VideoLabelAdapter

internal object VideoChannelFragmentVideoLabelAdapterClosure2: () -> VideoLabelAdapter {
    /**
     * Every call creates a new adapter; no instance is cached.
     */
    override fun invoke(): VideoLabelAdapter  = VideoLabelAdapter()
}
