package com.selsavex.zixun.ui.article

import com.selsavex.zixun.R
import com.selsavex.zixun.model.article.ArticleDetailInfo
import com.selsavex.zixun.ui.component.AttentionBtn

class AttentionChangeListener(private val info: ArticleDetailInfo, private val callback: RemoteResultCallback) : AttentionBtn.AttentionChangeCallback {
    /**
     * Mirrors the new follow state onto the page's attention button for the same author; does
     * nothing if that view is absent.
     */
    override fun onAttentionChange(follow: Int) {
        (callback.activity.findCachedViewById(R.id.attention_btn) as AttentionBtn?)?.setFollowData(info.userId, follow)
    }
}
