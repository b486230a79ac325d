package com.selsavex.zixun.ui.live.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ChatMessage
import androidx.core.content.ContextCompat
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.widget.textview.span.VerticalImageSpan
import com.quavavo.o2o.R

class MessageAdapter : BaseQuickAdapter<ChatMessage, BaseViewHolder>(R.layout.rvitem_live_chat) {
    var anchorId: String? = null

    override fun convert(helper: BaseViewHolder, item: ChatMessage) {
        // Type 0 is a plain notice line with no avatar; every other type is a user chat line.
        if (item.type != 0) {
            helper.setVisible(R.id.iv_avatar, true)
            // Your own messages take the avatar from the logged-in user, not from the message.
            val url = if (item.isSelf) UserManager.getUserInfo().photo_url
            else item.photoUrl
            if (TextUtils.isEmpty(url)) ViewUtils.loadImageRes(helper, R.id.iv_avatar, R.drawable.live_message_default_head)
            else ViewUtils.loadImage(helper, R.id.iv_avatar, url)
            val name = item.nickname ?: ""
            var m = item.content ?: ""
            val spanStr = "$name $m"
            // The two-character "xx" placeholder is later replaced by the broadcaster badge image,
            // so its length must stay 2.
            val finalM = if (item.userId == anchorId) ("xx $spanStr") else spanStr
            val builder = SpannableStringBuilder(finalM)
            // indexOf finds the first match. With an empty name this is 0, and if the content also
            // appears earlier (for example, inside the name) the colour span lands on that earlier
            // text.
            val namePosition = finalM.indexOf(name)
            val messagePosition = finalM.indexOf(m)
            if (item.userId == anchorId) {
                val xxPosition = finalM.indexOf("xx")
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_broadcaster_flag)
                // The bounds must be set before the span measures the drawable, or it draws at
                // zero size.
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                builder.setSpan(VerticalImageSpan(drawable), xxPosition, xxPosition + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FFC03B)), namePosition, namePosition + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_white)), messagePosition, messagePosition + m.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            helper.setText(R.id.tv_message, builder)
        } else {
            helper.setGone(R.id.iv_avatar, true)
            helper.setText(R.id.tv_message, item.content)
            // Only the first two rows get a fixed colour. Other rows keep whatever colour the
            // recycled holder last had.
            if (helper.adapterPosition == 0) helper.setTextColor(R.id.tv_message, ContextCompat.getColor(context, R.color.color_7deeff))
            else if (1 == helper.adapterPosition) helper.setTextColor(R.id.tv_message, ContextCompat.getColor(context, R.color.white))
        }
    }
}
