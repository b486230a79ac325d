package com.selsavex.zixun.ui.complaints.detail

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.complaint.ComplaintCommentListEntity
import com.quavavo.o2o.R

/**
 * Comment rows; tv_delete and tv_reply clicks go to the OnItemChildClickListener.
 */
class ComplaintDetailAdapterConvertClosure7x4x1(childList: List<ComplaintCommentListEntity.ComplaintComment>, itemLayoutId: Int, data: MutableList<ComplaintCommentListEntity.ComplaintComment>) : BaseQuickAdapter<ComplaintCommentListEntity.ComplaintComment, BaseViewHolder>(itemLayoutId, data) {
    init {
        // Child views must be registered here or their clicks never reach onItemChildClick.
        addChildClickViewIds(R.id.tv_delete, R.id.tv_reply)
    }

    override fun convert(helper: BaseViewHolder, item: ComplaintCommentListEntity.ComplaintComment) {
        // Delete shows only for the current user's own comments, and never for status 0, which are
        // also greyed below.
        helper.setVisible(R.id.tv_delete, item.current_user == true && item.status != 0)
        if (TextUtils.isEmpty(item.user_portrait)) {
            // No portrait falls back to the default account icon.
            ViewUtils.setImageResource(helper, R.id.iv_head, R.drawable.ic_account_circle_black_58dp)
        } else {
            ViewUtils.setImageUrlWithSize(helper, R.id.iv_head, item.user_portrait, ScreenUtils2.dpToPx(27f), ScreenUtils2.dpToPx(27f))
        }
        // Only an explicit false hides the creator tag; a null is_creator leaves it visible.
        helper.setGone(R.id.tv_creator, item.is_creator == false)
        if (TextUtils.isEmpty(item.comment_role_icon)) {
            helper.setGone(R.id.row_image, true)
        } else {
            helper.setGone(R.id.row_image, false)
            ViewUtils.setImageUrl(helper, R.id.row_image, item.comment_role_icon)
        }
        helper.setText(R.id.tv_name, item.user_name)
        helper.setText(R.id.tv_date, item.create_time)
        helper.setText(R.id.tv_content, item.show_content)
        // Status 0 comments are drawn grey, others in the normal text colour.
        helper.setTextColorRes(R.id.tv_content, if (item.status == 0) R.color.color_999999 else R.color.color_121529)
    }

}
