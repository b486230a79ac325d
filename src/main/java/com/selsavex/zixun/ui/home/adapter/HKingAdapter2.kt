package com.selsavex.zixun.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.usercenter.ServiceIconBean
import com.quavavo.o2o.R

class HKingAdapter2 : BaseQuickAdapter<ServiceIconBean, BaseViewHolder>(R.layout.grid_crow_icon_item_layout2, null) {


    /**
     * Five cells span the screen width minus 10dp padding on each side, e.g. (1080 - 2*30) / 5 =
     * 204px at 3x density.
     */
    private val itemWidth = (ScreenUtils2.getScreenWidth() - ViewUtils.dpToPx(10).toInt() * 2) / 5
    override fun convert(helper: BaseViewHolder, item: ServiceIconBean) {
        // Width is forced on every bind so each cell takes exactly one fifth of the usable width.
        helper.itemView.layoutParams.width = itemWidth
        helper.getView<JiaSimpleDraweeView>(R.id.row_icon).setImageUrlWithFlags(item.image_url,
                true, true)
        helper.setText(R.id.row_name, item.title)
        val tag = item.superscript_url
        // A recycled holder may still show a previous badge, so the gone state is set on both
        // branches.
        if (tag == null || StringUtils.isEmpty(tag)) {
            helper.setGone(R.id.super_script_icon, true)
        } else {
            helper.setGone(R.id.super_script_icon, false)
            ViewUtils.loadImage(helper, R.id.super_script_icon, item.superscript_url)
        }
    }

}
