package com.selsavex.zixun.ui.zx

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import androidx.core.content.ContextCompat
import com.selsavex.zixun.model.home.zx.CouponData
import com.quavavo.o2o.R

class CouponAdapter(list: List<*>?, layoutResId: Int, data: MutableList<CouponData>?) : BaseQuickAdapter<CouponData, BaseViewHolder>(layoutResId, data) {

    override fun convert(childHelper: BaseViewHolder, item: CouponData) {
        val textView = childHelper.getView<TextView>(R.id.tv_name)
        // Type 0 gets one icon; every other type value gets the second.
        val drawable = ContextCompat.getDrawable(context!!, if (item.type == 0) R.drawable.ic_zx_company_quan else R.drawable.ic_zx_company_hui)
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // own minimum size.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        }
        textView?.setCompoundDrawables(drawable, null, null, null)
        textView?.text = item.text
    }
}
