package com.selsavex.zixun.ui.decorationpedia.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ObjectInfoUtil
import com.selsavex.zixun.model.decorationpedia.DecorationPediaBean
import com.quavavo.o2o.R

/**
 * Three-column grid cell inside each right-hand section, showing an item's title and icon.
 */
class RightNavigationAdapter2 : BaseQuickAdapter<DecorationPediaBean.CyclopediaInfo, BaseViewHolder>(R.layout.item_decoration_pedia_right2) {


    override fun convert(holder: BaseViewHolder, item: DecorationPediaBean.CyclopediaInfo) {
        holder.setText(R.id.tv_name, item.title)
        // The image view id comes from the com.moor.imkf R class rather than the app's own R.
        ObjectInfoUtil.loadImage(holder, com.moor.imkf.R.id.image, item.icon_url)
    }

}
