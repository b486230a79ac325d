package com.selsavex.zixun.ui.community.topic

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import androidx.core.content.ContextCompat
import com.selsavex.zixun.SpanBuilder
import com.selsavex.zixun.model.CommentItemEntity
import com.selsavex.zixun.model.community.ItemBean.TopicSecCommentBean
import com.quavavo.o2o.R

/**
 * Adapter for second-level replies, each rendered as one styled line in a text view.
 */
class NCommunityTopicCommentListFragmentCommentAdapterConvertAdapter2Closure(entity: CommentItemEntity,
                          layoutResId: Int,
                          data: MutableList<TopicSecCommentBean>?) : BaseQuickAdapter<TopicSecCommentBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper1: BaseViewHolder, item1: TopicSecCommentBean) {
        val tvUserComment = helper1.getView<TextView>(R.id.tv_user_comment)

        // The builder starts empty so the name prefix is optional.
        val sb = SpanBuilder.create("")
        // With no user name the line is just the content, with no prefix or separator.
        if (!(item1.userName.isNullOrEmpty())) {
            sb.append(item1.userName + ": ")
            // Colours the name-and-colon prefix that was just appended, not the content that
            // follows.
            sb.color(ContextCompat.getColor(context, R.color.color_848494))
        }
        sb.append(item1.content)
        sb.into(tvUserComment)
    }
}
