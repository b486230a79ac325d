package com.selsavex.zixun.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.loadImage
import com.selsavex.core.utils.ScreenUtils
import com.selsavex.zixun.model.usercenter.ServiceIconBean
import com.quavavo.o2o.R

class ServiceIconAdapter : BaseQuickAdapter<ServiceIconBean, BaseViewHolder>(R.layout.item_service_icon, null) {

    /**
     * Five icons share one row: the screen width minus a 14dp allowance is split into fifths, so a
     * 1080px screen at density 3 gives (1080 - 42) / 5 = 207px per item.
     */
    val itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dp(14).toInt()) / 5

    override fun convert(holder: BaseViewHolder, item: ServiceIconBean) {
        // Width is forced on every bind because recycled holders keep whatever layout params they
        // were inflated with.
        holder.itemView.layoutParams.width = itemWidth
        loadImage(holder, R.id.sdv_image, item.image_url)
        holder.setText(R.id.tv_title, item.title)
    }
}
