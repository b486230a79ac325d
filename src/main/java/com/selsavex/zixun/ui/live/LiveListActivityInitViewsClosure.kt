package com.selsavex.zixun.ui.live

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.home.HomeLiveTabBean
import com.quavavo.o2o.R

/**
 * Binds one tab label and marks it selected when its position equals the activity's liveType.
 */
class LiveListActivityInitViewsClosure(private val activity: LiveListActivity, layoutRes: Int) : BaseQuickAdapter<HomeLiveTabBean, BaseViewHolder>(layoutRes, null) {

    override fun convert(helper: BaseViewHolder, item: HomeLiveTabBean) {
        helper.getView<TextView>(R.id.tv_name).run {
            // Selection comes from position, so tab order must match the liveType values.
            isSelected = activity.liveType == helper.adapterPosition
            text = item.name
        }
    }
}
