package com.selsavex.zixun.ui.video.adapter

import com.selsavex.zixun.model.CommentItemEntity
import com.selsavex.zixun.ui.comment.CommentListFragment

class CommentCountCallback<T>(
        private val clickListener: CommentClickListener
) : CommentListFragment.CommentsCallback<T> {
    /**
     * Writes the sheet's total count back into the entity, then redraws the button from it.
     */
    override fun onCommentsChanged(list: MutableList<T>?, totalCount: Int) {
        println("评论回调 totalCount=$totalCount")
        // A null entity is skipped, but the refresh still runs.
        clickListener.entity?.replyCount = totalCount
        clickListener.adapter.refreshComment(clickListener.btn, clickListener.entity)
    }
}
