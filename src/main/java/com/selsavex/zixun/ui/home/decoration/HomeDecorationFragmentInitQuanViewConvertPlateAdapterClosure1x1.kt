package com.selsavex.zixun.ui.home.decoration

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.plate.PlateItemBean
import com.quavavo.o2o.R

/**
 * Binds plate cards: icon, title, and a subtitle built from the formatted note count.
 */
class HomeDecorationFragmentInitQuanViewConvertPlateAdapterClosure1x1(layoutResId: Int) : BaseQuickAdapter<PlateItemBean, BaseViewHolder>(layoutResId, null) {
    override fun convert(helper: BaseViewHolder, item: PlateItemBean) {
        ViewUtils.loadImage(
            helper,
            R.id.row_image,
            item.iconUrl
        )
        helper.setText(R.id.row_title, item.title)
        // The count is shown as already formatted, followed by a fixed suffix.
        helper.setText(R.id.row_subtitle, "${item.formatNoteCount}人正在讨论")
    }
}
