package com.selsavex.zixun.ui.home.homepage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.quavavo.o2o.R

/**
 * This works like VideoLabelAdapter but inflates item_video_label2, so only the row layout
 * differs.
 */
class VideoLabelAdapter2 : BaseQuickAdapter<RecommendItemBean, BaseViewHolder>(R.layout.item_video_label2) {
    override fun convert(holder: BaseViewHolder, item: RecommendItemBean) {
        holder.setText(R.id.tv_name, item.title)
    }
}
