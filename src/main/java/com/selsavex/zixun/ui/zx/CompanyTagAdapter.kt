package com.selsavex.zixun.ui.zx

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ViewUtils
import androidx.core.content.ContextCompat
import com.quavavo.o2o.R

class CompanyTagAdapter(list: List<*>?, layoutResId: Int, data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(childHelper: BaseViewHolder, item: String) {
        val textView = childHelper.getView<TextView>(R.id.tv_name)
        childHelper.setText(R.id.tv_name, item)
        // Tags are matched by substring, so any tag containing one of these words gets the
        // highlighted background and text colour.
        if (item.contains("门店") || item.contains("实景展厅") || item.contains("样板间") || item.contains("诚信") || item.contains("最美工地") || item.contains("设计联盟")) {
            childHelper.setBackgroundResource(R.id.tv_name, R.drawable.bg_zx_company_tg3)
            childHelper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.color_82531E))
        } else {
            childHelper.setBackgroundResource(R.id.tv_name, R.drawable.bg_zx_company_tg4)
            childHelper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.color_606275))
        }
        when {
            item.contains("诚信") -> ViewUtils.setLeftDrawable(textView, R.drawable.ic_zzx_honest)
            item.contains("最美工地") -> ViewUtils.setLeftDrawable(textView, R.drawable.ic_zzx_bestbuilding)
            item.contains("设计联盟") -> ViewUtils.setLeftDrawable(textView, R.drawable.ic_zzx_design)
            else -> ViewUtils.setLeftDrawable(textView, 0)
        }
    }
}
