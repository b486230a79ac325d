package com.selsavex.zixun.ui.dcrtlist

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.dcrtlist.MoreBean
import com.quavavo.o2o.R

/**
 * Shows an icon resource and a title for each MoreBean row.
 */
class TipsListAdapter(layoutResId: Int) : BaseQuickAdapter<MoreBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MoreBean) {

        holder.setImageResource(R.id.row_image, item.imageResId)
        holder.setText(R.id.row_name, item.title)
    }
}
