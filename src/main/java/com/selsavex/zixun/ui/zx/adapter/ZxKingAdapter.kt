package com.selsavex.zixun.ui.zx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.dpToPx
import com.selsavex.zixun.model.usercenter.ServiceIconBean
import com.selsavex.zixun.setHolderImage
import com.quavavo.o2o.R

class ZxKingAdapter : BaseQuickAdapter<ServiceIconBean, BaseViewHolder>(R.layout.item_zx_kk, null) {
    val itemWidth: Int
        get() = if (data.size < 6) ScreenUtils2.getScreenWidth() / 5 else (ScreenUtils2.getScreenWidth() / 5.5).toInt()
    override fun convert(holder: BaseViewHolder, item: ServiceIconBean) {
        holder.itemView.layoutParams?.apply {
            width = itemWidth
        }
        setHolderImage(holder, butterknife.R.id.icon, item.image_url, 25.dpToPx().toInt(), 25.dpToPx().toInt())
        holder.setText(butterknife.R.id.title, item.title)
        setHolderImage(holder, R.id.row_icon, item.superscript_url, 29.dpToPx().toInt(), 16.dpToPx().toInt())
        val superscriptUrl = item.superscript_url
        // The superscript icon is hidden when its URL is null or empty.
        holder.setGone(R.id.row_icon, superscriptUrl == null || StringUtils.isEmpty(superscriptUrl))
    }
}
