package com.selsavex.zixun.ui.community.topic

import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.model.CommentItemEntity

/**
 * Records expansion on the entity so a recycled row can restore the expanded text.
 */
class ExpandListener(private val entity: CommentItemEntity) : TextViewUtils.ExpandCallback {
    override fun onExpand() {
        entity.isExpand = true
    }
}
