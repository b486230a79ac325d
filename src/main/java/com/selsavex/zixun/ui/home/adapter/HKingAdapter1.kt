package com.selsavex.zixun.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.usercenter.ServiceIconBean
import com.quavavo.o2o.R

/**
 * Binds a service icon cell: icon image, title and an optional superscript badge.
 */
class HKingAdapter1 : BaseQuickAdapter<ServiceIconBean, BaseViewHolder>(R.layout.grid_crow_icon_item_layout, null) {
    override fun convert(holder: BaseViewHolder, item: ServiceIconBean) {
        holder.getView<JiaSimpleDraweeView>(R.id.row_icon).setImageUrlWithFlags(item.image_url, true, true)
        holder.setText(R.id.row_name, item.title)
        val tag = item.superscript_url
        // An absent or empty superscript url hides the badge view; holders are recycled, so the
        // badge must be explicitly hidden or shown on every bind.
        if (tag == null || StringUtils.isEmpty(tag)) {
            holder.setGone(R.id.super_script_icon, true)
        } else {
            holder.setGone(R.id.super_script_icon, false)
            ViewUtils.loadImage(holder, R.id.super_script_icon, item.superscript_url)
        }
    }

}
