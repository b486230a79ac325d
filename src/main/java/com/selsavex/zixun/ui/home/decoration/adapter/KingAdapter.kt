package com.selsavex.zixun.ui.home.decoration.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.usercenter.ServiceIconBean
import com.quavavo.o2o.R

class KingAdapter : BaseQuickAdapter<ServiceIconBean, BaseViewHolder>(R.layout.item_decoration_king_icon) {

    /**
     * Five icons per row across the screen width minus 7 dp on each side. For example, 1080 px
     * with 7 dp equal to 21 px gives (1080 - 42) / 5 = 207 px.
     */
    private val itemWidth = (ScreenUtils2.getScreenWidth() - 2 * ViewUtils.dp2px(7).toInt()) / 5

    override fun convert(holder: BaseViewHolder, item: ServiceIconBean) {
        holder.itemView.layoutParams?.let {
            it.width = itemWidth
        }
        ViewUtils.setImageUrl(holder, R.id.icon, item.image_url)
        holder.setText(R.id.title, item.title)
        ViewUtils.setImageUrl(holder, R.id.row_icon, item.superscript_url)
        // The corner badge shows only when superscript_url is neither null nor empty.
        holder.setGone(R.id.row_icon, item.superscript_url == null || StringUtils.isEmpty(item.superscript_url))
    }

}
