package com.selsavex.zixun.ui.complaints.detail

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.complaint.ComplaintCommentListEntity
import com.selsavex.zixun.model.complaint.ComplaintDetailBean
import com.quavavo.o2o.R

/**
 * Forwards delete and reply taps to adapter.clickListener with the tapped comment.
 */
class CommentChildClickListener internal constructor(private val list: List<ComplaintCommentListEntity.ComplaintComment>, complaintComment: ComplaintCommentListEntity.ComplaintComment, private val adapter: ComplaintDetailAdapter, holder: BaseViewHolder, entity: ComplaintDetailBean) : OnItemChildClickListener {

    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            // Position indexes list, so list must be the same list the comment adapter shows or
            // the wrong comment is passed.
            R.id.tv_delete -> adapter.commentListener.invoke(R.id.tv_delete, list[position])
            // With no clickListener set, the tap is ignored.
            R.id.tv_reply -> adapter.commentListener.invoke(R.id.tv_reply, list[position])
        }
    }
}
