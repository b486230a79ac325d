package com.selsavex.zixun.ui.animation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.util.CountFormat
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.article.ArticleEntity
import com.quavavo.o2o.R

/**
 * LoadMoreModule gives the adapter the loadMoreModule that the activity uses for paging.
 */
class AnimationListAdapter : BaseQuickAdapter<ArticleEntity, BaseViewHolder>(R.layout.item_animation_list), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ArticleEntity) {
        ViewUtils.loadImageUrl(holder, R.id.row_image, item.img)
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_date, item.formatTime)
        // The view count is formatted by CountFormat and followed by a fixed suffix meaning
        // "plays".
        holder.setText(R.id.tv_play_num, "${CountFormat.abbreviate(item.viewCount)}次播放")
    }

}
