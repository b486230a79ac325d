package com.selsavex.zixun.ui.community.topic

import com.selsavex.zixun.model.CommentItemEntity
import com.selsavex.zixun.ui.component.KVoteBtn

/**
 * Keeps the entity in step with the vote button so a rebound row shows the latest state.
 */
class SupportVoteListener(private val entity: CommentItemEntity) : KVoteBtn.VoteChangeListener {
    override fun onVoteChanged(oldVote: Int, newVote: Int) {
        entity.supportCount = newVote
        // Flips rather than sets the flag, so each vote change must arrive exactly once or the
        // flag drifts.
        entity.isHasSupported = !entity.isHasSupported
    }
}
