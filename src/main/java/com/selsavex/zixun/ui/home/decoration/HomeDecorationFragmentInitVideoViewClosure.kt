package com.selsavex.zixun.ui.home.decoration

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.home.decoration.VideoTag
import com.quavavo.o2o.R

class HomeDecorationFragmentInitVideoViewClosure(layoutResId: Int) : BaseQuickAdapter<VideoTag, BaseViewHolder>(layoutResId, null) {
    /**
     * Selection is read from the item on every bind, so recycled cells never keep a stale selected
     * state.
     */
    override fun convert(helper: BaseViewHolder, item: VideoTag) {
        helper.setText(R.id.row_name, item.title)
        helper.itemView.isSelected = item.sel
    }
}
