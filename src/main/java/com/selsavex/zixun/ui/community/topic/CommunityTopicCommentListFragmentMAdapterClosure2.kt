package com.selsavex.zixun.ui.community.topic

import kotlin.jvm.functions.Function0

/**
 * Factory that builds a fresh comment adapter on each invoke; nothing is cached here.
 */
object CommunityTopicCommentListFragmentMAdapterClosure2 : Function0<CommunityTopicCommentListFragment.CommentAdapter> {
    override fun invoke(): CommunityTopicCommentListFragment.CommentAdapter {
        return CommunityTopicCommentListFragment.CommentAdapter()
    }
}
