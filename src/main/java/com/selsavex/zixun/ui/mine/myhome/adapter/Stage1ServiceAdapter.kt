package com.selsavex.zixun.ui.mine.myhome.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity
import com.quavavo.o2o.R

/**
 * Shows one service entry per icon, using its image and title. It starts with no data, which has
 * to be set later.
 */
class Stage1ServiceAdapter : BaseQuickAdapter<DecorateDetailEntity.IconBean, BaseViewHolder>(R.layout.item_my_house_bottom_srv, null) {

    override fun convert(holder: BaseViewHolder, item: DecorateDetailEntity.IconBean) {
        ViewUtils.setImageUrl(holder, R.id.sdv_image, item.imageUrl)
        holder.setText(R.id.tv_title, item.title)
    }
}
