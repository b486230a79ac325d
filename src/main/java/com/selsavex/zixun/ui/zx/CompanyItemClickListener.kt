package com.selsavex.zixun.ui.zx

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selsavex.zixun.Router
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.home.zx.CompanyItemNew
import com.segment.analytics.ObjectInfo

class CompanyItemClickListener constructor(
    private val companyAdapter: ZxTabFragment.ZxTabCompanyAdapter,
    private val fragment: ZxTabFragment
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = companyAdapter.getItem(position) as CompanyItemNew
        // Types 0 and 1 open the detail page, 2 opens the recommended address and 3 shows the
        // service fragment. Any other type ignores the click.
        when (item.itemType) {
            2 -> {
                Router.open(companyAdapter.context, item.recommendZQBean?.address)
                val info = ObjectInfo()
                ViewUtils.setObjectPosition(info, "$position")
                fragment.tracker.track("click_zzx_list_banner", fragment.eventPageName, info)
            }
            0, 1 -> {

                // A null or empty per-item key falls back to the generic click event name.
                val clickEventName = item?.cpcShowTjjKey?.takeUnless { it.isNullOrEmpty() } ?: "index_item_click"

                if (item != null) {
                    // Every non-null click URL is reported before the click is tracked and the
                    // page is opened.
                    item.clickUrls?.filterNotNull()?.forEach {
                        fragment.presenter?.reportUrl(it)
                    }
                }
                item?.apply {
                    val info = ObjectInfo().putObjectId("$position")
                    ViewUtils.setObjectName(info, shopName)
                    ViewUtils.setObjectType(info, "B")
                    fragment.tracker.track(clickEventName, fragment.eventPageName, info.putAction(detailUrl))
                    Router.open(companyAdapter.context, detailUrl)
                }
            }
            3 -> {
                fragment.showServiceFragment()
                fragment.tracker.track("qjb_desc_banner_click", fragment.eventPageName, ObjectInfo())
            }
        }
    }
}
