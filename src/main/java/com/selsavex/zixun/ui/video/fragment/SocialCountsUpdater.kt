package com.selsavex.zixun.ui.video.fragment

import com.selsavex.zixun.model.video.VideoListEntity

internal class SocialCountsUpdater(private val entity: VideoListEntity, private val fragment: NVideoDetailFragment) : Runnable {
    /**
     * Copies the reply, support and collect counts onto the bottom bar, and does nothing when the
     * fragment has no bottom bar.
     */
    override fun run() {
        fragment.bottomBar?.run { setCommentCount2(entity.replyCount) }
        fragment.bottomBar?.updateSupportCount(entity.supportCount, entity.isHasSupported, true)
        fragment.bottomBar?.isSupported = entity.isHasSupported
        fragment.bottomBar?.updateCollectCount(entity.collectCount, entity.isHasCollected)
    }
}
