package com.selsavex.zixun.ui.user.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.model.quanzi.MessageEntity
import com.quavavo.o2o.R

/**
 * Views are recycled between rows, so every branch below sets visibility both ways; dropping an
 * else would leave an earlier row's state showing.
 */
class InteractiveMessageAdapter(layoutResId: Int, data: MutableList<MessageEntity>?) : BaseQuickAdapter<MessageEntity, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }

    init {
        // Taps on these two child views go to the adapter's child-click listener, not the row
        // click.
        addChildClickViewIds(R.id.fl_return, R.id.cl_content)
    }

    override fun convert(helper: BaseViewHolder, item: MessageEntity) {
        val imgHeard = helper.getView<JiaSimpleDraweeView>(R.id.img_heard)
        imgHeard.setImageUrl(item.senderHeaderUrl)
        helper.setText(R.id.tv_name, item.senderName)
        helper.setText(R.id.tv_time, item.formatSendTime)
        helper.setText(R.id.tv_type, item.messageTitle)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        if (TextUtils.isEmpty(item.content)) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = item.content
        }
        // The content block is always hidden for messageType 5, and for other types only when both
        // the cover URL and the entity text are empty.
        if (item.messageType != 5 && (!TextUtils.isEmpty(item.entityCoverUrl) || !TextUtils.isEmpty(item.entityContent))) {
            helper.setGone(R.id.cl_content, false)
        } else {
            helper.setGone(R.id.cl_content, true)
        }
        val imgView = helper.getView<JiaSimpleDraweeView>(R.id.img_content)
        // Types 1 and 3 never show the cover image, even if a cover URL is present.
        if (item.messageType == 1 || item.messageType == 3) {
            helper.setGone(R.id.img_content, true)
        } else {
            if (TextUtils.isEmpty(item.entityCoverUrl)) {
                helper.setGone(R.id.img_content, true)
            } else {
                helper.setGone(R.id.img_content, false)
                // The image is requested at 40dp square, matching the slot, rather than at full
                // size.
                imgView.setImageUrlWithSize(item.entityCoverUrl, ScreenUtils2.dp2px(40f), ScreenUtils2.dp2px(40f))
            }
        }
        // The video marker needs both entityType 5 and a cover. Without a cover, the text prefix
        // below is used instead.
        if ((item.messageType == 0 || item.messageType == 2 || item.messageType == 4) && item.entityType == 5 && !TextUtils.isEmpty(item.entityCoverUrl)) {
            helper.setGone(R.id.video_view, false)
        } else {
            helper.setGone(R.id.video_view, true)
        }
        // The branches are checked in order, so the first match wins. For example, messageType 4
        // with entityType 5 and no cover gets the first prefix. The same messageType with
        // entityType 11 falls through to the answer prefix.
        if ((item.messageType == 0 || item.messageType == 2 || item.messageType == 4) &&
                (item.entityType == 1 || item.entityType == 5 || item.entityType == 13) &&
                TextUtils.isEmpty(item.entityCoverUrl)) {
            when (item.entityType) {
                1 -> {
                    helper.setText(R.id.tv_content, "文章：" + item.entityContent)
                }
                5 -> {
                    helper.setText(R.id.tv_content, "视频：" + item.entityContent)
                }
                13 -> {
                    helper.setText(R.id.tv_content, "帖子：" + item.entityContent)
                }
            }
        } else if (item.messageType == 1 || item.messageType == 3) {
            //评论
            helper.setText(R.id.tv_content, "我的评论：" + item.entityContent)
        } else if ((item.messageType == 4 || item.messageType == 6) && item.entityType == 10) {
            helper.setText(R.id.tv_content, "发布的问题：" + item.entityContent)
        } else if ((item.messageType == 2 || item.messageType == 4) && item.entityType == 11) {
            helper.setText(R.id.tv_content, "我的回答：" + item.entityContent)
        } else {
            helper.setText(R.id.tv_content, item.entityContent)
        }
        // entityType 20 can only get here through messageType 1, because the messageType 0 path
        // needs entityType 1, 5 or 13. In that case commentLevel 3 or higher hides the reply
        // button.
        if ((item.messageType == 0 &&
                (item.entityType == 1 || item.entityType == 5 || item.entityType == 13)) || item.messageType == 1) {
            helper.setGone(R.id.fl_return, false)
            if (item.entityType == 20) {
                if (item.commentLevel >= 3) {
                    helper.setGone(R.id.fl_return, true)
                } else {
                    helper.setGone(R.id.fl_return, false)
                }
            } else {
                helper.setGone(R.id.fl_return, false)
            }
        } else {
            helper.setGone(R.id.fl_return, true)
        }
    }
}
