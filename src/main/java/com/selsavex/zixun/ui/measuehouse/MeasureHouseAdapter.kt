package com.selsavex.zixun.ui.measuehouse

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import androidx.core.content.ContextCompat
import com.selsavex.zixun.model.measurehouse.MeasureHouseBean
import com.quavavo.o2o.R

class MeasureHouseAdapter :
        BaseQuickAdapter<MeasureHouseBean.ItemDetail, BaseViewHolder>(R.layout.rvitem_measure_house) {
    /**
     * Both branches set the text color and the background, because recycled holders keep the
     * previous item's styling.
     */
    override fun convert(helper: BaseViewHolder, item: MeasureHouseBean.ItemDetail) {
        val root = helper.getView<LinearLayout>(R.id.root)
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        tvContent?.text = item.value
        if (item.selected) {
            tvContent?.setTextColor(ContextCompat.getColor(context, R.color.color_FC4E2B))
            root?.background = ContextCompat.getDrawable(context, R.drawable.bg_orange_corner3_fff5f2)
        } else {
            tvContent?.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            root?.background = ContextCompat.getDrawable(context, R.drawable.bg_gray_corner5_f5f6f9)
        }
    }
}
