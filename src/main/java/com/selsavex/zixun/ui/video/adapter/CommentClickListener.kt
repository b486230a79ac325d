package com.selsavex.zixun.ui.video.adapter

import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.ObjectInfoUtil
import com.selsavex.zixun.source.comment.provider.CommentListProvider
import com.selsavex.zixun.model.video.VideoEntity
import com.selsavex.zixun.ui.comment.CommentListFragment
import com.selsavex.zixun.ui.component.CommentBtn
import com.segment.analytics.ObjectInfo

/**
 * 点击评论
 */
@Instrumented
class CommentClickListener(
        val adapter: VaRvAdapter,
        val entity: VideoEntity?,
        val btn: CommentBtn
) : View.OnClickListener {
    /**
     * Tracks the click, then opens the comment list sheet. The listener itself is handed to the
     * callback so the sheet can update the same entity and button.
     */
    override fun onClick(v: View) {
        MethodInfo.onClickEventEnter(v, VaRvAdapter::class.java)
        ObjectInfo().run {
            // A null entity throws here before any tracking or sheet is shown.
            putObjectId(entity!!.id.toString())
            ObjectInfoUtil.putTitle(this, entity.title)
            ObjectInfoUtil.putType(this, "B")
            adapter.mActivity.tracker.trackEvent("item_comment_click", adapter.mActivity.pageId, this)
        }
        // The tag "comment_list" is the fragment's key in the child fragment manager of the
        // adapter's fragment.
        CommentListFragment.newInstance(entity!!.id.toString(), CommentCountCallback(this), CommentListProvider(1))
                .show(adapter.mFragment.childFragmentManager, "comment_list")
        // Pairs with the enter call above; an exception in between skips it.
        MethodInfo.onClickEventEnd()
    }
}
