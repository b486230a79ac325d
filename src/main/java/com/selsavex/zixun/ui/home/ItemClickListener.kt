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
import java.util.concurrent.atomic.AtomicReference

/**
 * The item clicks of two home lists: the plus menu of the home tab (an entry opens its address)
 * and the tab popup of the live tab (a tab is chosen).
 */
class ItemClickListener private constructor(
        private val recyclerView: RecyclerView?, private val plusFragment: CHomeFragment?,
        private val tabAdapter: HomeLiveFragmentInitViewsClosure3?, private val liveFragment: HomeLiveFragment?
) : OnItemClickListener {

    constructor(recyclerView: RecyclerView, fragment: CHomeFragment) : this(recyclerView, fragment, null, null)

    constructor(adapter: HomeLiveFragmentInitViewsClosure3, fragment: HomeLiveFragment, sharedRef: AtomicReference<*>) :
            this(null, null, adapter, fragment)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (liveFragment != null) {
            onTabClick(liveFragment, tabAdapter!!, position)
        } else {
            onPlusClick(recyclerView!!, plusFragment!!, position)
        }
    }

    /**
     * Click order is debounce, then dismiss the popup, then route by address, then send analytics.
     */
    private fun onPlusClick(recyclerView: RecyclerView, fragment: CHomeFragment, position: Int) {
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
        val bean: IndexPlusEntity.PlusBean? = fragment.mTipsAdapter.getItem(position)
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

    private fun onTabClick(fragment: HomeLiveFragment, adapter: HomeLiveFragmentInitViewsClosure3, position: Int) {
        // Tapping the tab that is already selected does nothing, so no redraw, popup dismissal or
        // reload happens twice for the same tab.
        if (fragment.tabType == position) return
        // tabType is stored before both adapters redraw, because their convert() compares it with
        // each position to set the selected state.
        fragment.tabType = position
        adapter.notifyDataSetChanged()
        fragment.topTabAdapter?.notifyDataSetChanged()
        fragment.labelPopup?.dismiss()
        fragment.reloadData()
    }
}
