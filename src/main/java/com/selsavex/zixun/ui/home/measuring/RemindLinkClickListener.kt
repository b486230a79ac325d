package com.selsavex.zixun.ui.home.measuring

import android.view.View
import com.selsavex.zixun.Router
import com.selsavex.zixun.model.home.measuring.RemindInfo
import com.segment.analytics.ObjectInfo

class RemindLinkClickListener (val info: RemindInfo, val index: Int, val activity: HouseReportDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // This line has no effect; it only reads the context.
        activity.context
        // The click opens the remind link and sends an event carrying the row index as object id.
        Router.openUrl(activity, info.link)
        activity.tracker?.trackEvent("decorate_remind_link_click", activity.pageId, ObjectInfo().putObjectId(index.toString()))
    }
}
