package com.selsavex.zixun.ui.mine.myhome

import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selsavex.zixun.CommunityNavigator
import com.selsavex.zixun.ToastHelper
import com.selsavex.zixun.model.user.DesignerDetailBean
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

class DesignerItemClickListener(private val recyclerView: RecyclerView, private val fragment: Stage3Fragment) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Ignore taps that follow the previous one within 500 ms
        if (System.currentTimeMillis() - fragment.dataId < 500) {
            // The timestamp is refreshed even on an ignored tap, so a steady stream of fast taps
            // keeps being ignored.
            fragment.dataId = System.currentTimeMillis()
        } else {
            fragment.dataId = System.currentTimeMillis()
            // A null item for the position is ignored without feedback.
            val tips: DesignerDetailBean? = fragment.tipsAdapterOf.getItem(position)
            if (tips != null) {
                val popup: PopupWindow? = fragment.designerPopup
                // The designer popup is closed before any toast, dialog or navigation, whichever
                // branch runs.
                popup?.dismiss()
                // A non-blank url wins over the phone; the phone is only offered when there is no
                // url.
                if (tips.url.isNullOrBlank()) {
                    if (tips.phone.isNullOrBlank()) {
                        ToastHelper.show("该设计师暂未开通虚拟号")
                    } else {
                        fragment.presenter?.track("measure_designer_phone_click", fragment.getPageName(), ObjectInfo().putObjectId(tips.designerId))

                        // The phone number is passed both inside the dialog text and as a separate
                        // argument.
                        fragment.showConfirmDialog("拨打设计师：${tips.phone}", tips.phone, recyclerView.resources.getString(R.string.txt_call), recyclerView.resources.getString(R.string.cancel))
                    }
                } else {
                    fragment.presenter?.track("measure_designer_page_click", fragment.getPageName(), ObjectInfo().putObjectId(tips.designerId))

                    CommunityNavigator.navigate(recyclerView.context, tips.url)
                }
            }
        }
    }
}
