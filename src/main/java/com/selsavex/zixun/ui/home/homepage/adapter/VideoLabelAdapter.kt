package com.selsavex.zixun.ui.home.homepage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.quavavo.o2o.R

/**
 * This is a single-text tag list that uses the item_video_label layout and shows each item's
 * title.
 */
class VideoLabelAdapter : BaseQuickAdapter<RecommendItemBean, BaseViewHolder>(R.layout.item_video_label) {

    override fun convert(holder: BaseViewHolder, item: RecommendItemBean) {
        holder.setText(R.id.tv_name, item.title)
    }
}
