package com.selsavex.zixun.ui.zx

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.home.zx.CompanyItemNew
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

class CompanyChildClickListener constructor(
    private val companyAdapter: ZxTabFragment.ZxTabCompanyAdapter,
    private val fragment: ZxTabFragment
) : OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.iv_arrow_down -> {
                val arrowDown = companyAdapter.getViewByPosition(position, R.id.iv_arrow_down) as ImageView
                val section = companyAdapter.getViewByPosition(position, R.id.row_section)

                // A collapsed tag row is 24dp high; toggle between collapsed and wrap_content
                if (section?.height == ViewUtils.dpToPx(24).toInt()) {
                    arrowDown.setImageResource(R.drawable.zzx_arrow_up)
                    section?.also {
                        (it.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                            // Expanding to wrap_content lets the row grow to show every tag.
                            // Reassigning layoutParams makes the view request a new layout.
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }?.also { layoutParams ->
                            it.layoutParams = layoutParams
                        }
                    }
                } else {
                    arrowDown.setImageResource(R.drawable.zzx_arrow_down)
                    section?.also {
                        (it.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                            // Collapses to the same 24dp height the check above compares against,
                            // so the next click expands the row again.
                            height = ViewUtils.dpToPx(24).toInt()
                        }?.also { layoutParams ->
                            it.layoutParams = layoutParams
                        }
                    }
                }
                val item = companyAdapter.getItem(position) as CompanyItemNew?
                if (item != null) {
                    // Both expand and collapse are tracked, with the shop id and the row position.
                    val info = ObjectInfo().putObjectId("${item.shopId}")
                    ViewUtils.setObjectPosition(info, position.toString())
                    fragment.tracker.track("click_zx_bq", fragment.eventPageName, info)
                }
            }
        }
    }

}
