package com.selsavex.zixun.ui.mine.fragment

import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selsavex.zixun.ColorHelper
import com.selsavex.zixun.model.forum.InfoForumCommentEntity
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity
import com.quavavo.o2o.R

class UserNameSpan(private val adapter: BaseQuickAdapter<*, *> , private val fragment: MyCommentFragment, private val entity: InfoForumCommentEntity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Without a commentUserId the tap does nothing, even though the name is still styled as a
        // link.
        if (!TextUtils.isEmpty(entity.commentUserId)) {
            fragment.startActivity(InfoUserActivity.createIntent(adapter.context, entity.commentUserId))
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ColorHelper.getColor(adapter.context, R.color.color_006fea)
        // Keeps the link color but drops the default underline that ClickableSpan draws.
        ds.isUnderlineText = false
    }
}
