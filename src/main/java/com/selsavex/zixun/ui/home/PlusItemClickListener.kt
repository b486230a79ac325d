package com.selsavex.zixun.ui.home

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selsavex.zixun.DensityUtil
import com.selsavex.zixun.LinkOpener
import com.selsavex.zixun.LoginNavigator
import com.selsavex.zixun.UserSession
import com.segment.analytics.ObjectInfo

class PlusItemClickListener(private val recyclerView: RecyclerView, private val fragment: AHomeFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, pos: Int) {
        val adapter1 = fragment.mTipsAdapter
        // A position without an item ends the click before the popup is dismissed or anything is
        // tracked.
        val plusBean = adapter1.getItem(pos) ?: return
        val popupWindow = fragment.popupWindow
        if (popupWindow != null) {
            popupWindow.dismiss()
        }

        // Items flagged needLogin send a signed-out user to login instead of the item's address.
        if (plusBean.needLogin && !UserSession.isLoggedIn) {
            LoginNavigator.navigateToLogin(recyclerView.context, "")
        } else {
            LinkOpener.open(recyclerView.context, plusBean.address)
        }

        // Tracking happens after navigation and is skipped entirely when the fragment has no
        // tracker.
        val tracker = fragment.tracker
        if (tracker != null) {
            val info = ObjectInfo()
            // The object id is the adapter position, not an item identifier.
            info.putObjectId(pos.toString())

            if (!TextUtils.isEmpty(plusBean.title)) {
                info.put("dt", plusBean.title)
            }

            DensityUtil.attachPageId(info, fragment.appIndex)

            // A null address counts as not containing the chatroom marker, so it falls to the
            // generic event.
            if (plusBean.address?.contains("customer_service_chatroom") == true) {
                info.putEntity("1")
                fragment.tracker?.track("click_customer_service_entrance", info)
            } else {
                fragment.tracker?.track("index_plus_click", info)
            }
        }
    }
}
