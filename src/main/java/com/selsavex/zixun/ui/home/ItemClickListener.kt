package com.selsavex.zixun.ui.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selsavex.zixun.DeviceUtil
import com.selsavex.zixun.LoginHelper
import com.selsavex.zixun.ObjectInfoUtil
import com.selsavex.zixun.WebLinkOpener
import com.selsavex.zixun.model.home.IndexPlusEntity
import com.segment.analytics.ObjectInfo

class ItemClickListener(
        private val recyclerView :RecyclerView, private val fragment: CHomeFragment
) : OnItemClickListener {

    /**
     * Click order is debounce, then dismiss the popup, then route by address, then send analytics.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Ignore clicks that follow the previous one within 500 ms
        if(System.currentTimeMillis() - fragment.lastScrollTime < 500){
            // The timestamp resets even on a rejected click, so rapid repeated tapping keeps every
            // later tap ignored until a 500 ms pause.
            fragment.lastScrollTime =  System.currentTimeMillis()
            return
        }
        fragment.lastScrollTime =  System.currentTimeMillis()
        // The item is taken from the fragment's tips adapter, not from the adapter passed in; a
        // null item does nothing.
        val bean: IndexPlusEntity.PlusBean? = fragment.tipsAdapterOf.getItem(position)
        if (bean != null){
            fragment.morePopupWindow?.dismiss()

            val address = bean.address
            // A QR-scan address goes to the fragment's tab handler and skips the login check.
            if (address != null && address.contains("scan_qr_code")) {
                fragment.applyTabUrl(bean.address)
            } else if(bean.needLogin && !DeviceUtil.isLoggedIn()){
                // If login is required and the user is logged out, the link is not opened, even
                // after logging in.
                LoginHelper.launchLogin(recyclerView.context,"")

            }else {
                WebLinkOpener.open(recyclerView.context,bean.address)
            }


            // The click is reported whichever branch ran, including the login redirect.
            if (fragment.track != null) {
                val objectInfo = ObjectInfo()
                objectInfo.putObjectId(position.toString())
                ObjectInfoUtil.putTitle(objectInfo, bean.title)
                objectInfo.putAction(bean.address)
                ObjectInfoUtil.putIndex(objectInfo, fragment.appIndex)
                val entranceAddress = bean.address
                if (entranceAddress != null && entranceAddress.contains("customer_service_chatroom")) {
                    // Customer-service entrances get an entity of "1" and their own event name
                    // instead of index_plus_click.
                    objectInfo.putEntity("1")
                    fragment.track?.track("click_customer_service_entrance", objectInfo)
                } else {
                    fragment.track?.track("index_plus_click", objectInfo)
                }
            }

        }

    }
}
