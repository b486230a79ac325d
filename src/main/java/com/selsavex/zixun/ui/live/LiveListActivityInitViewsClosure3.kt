package com.selsavex.zixun.ui.live

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.home.HomeLiveTabBean
import com.quavavo.o2o.R

/**
 * Popup copy of the tab adapter, with the highlight also driven by liveType and position.
 */
class LiveListActivityInitViewsClosure3(private val activity: LiveListActivity, layoutRes: Int) : BaseQuickAdapter<HomeLiveTabBean, BaseViewHolder>(layoutRes, null) {
    override fun convert(helper: BaseViewHolder, item: HomeLiveTabBean) {
        helper.getView<TextView>(R.id.tv_name).run {
            // A tab is shown selected only when its position equals liveType.
            isSelected = activity.liveType == helper.adapterPosition
            text = item.name
        }
    }
}
