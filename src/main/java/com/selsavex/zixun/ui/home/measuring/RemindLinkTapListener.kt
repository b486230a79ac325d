package com.selsavex.zixun.ui.home.measuring

import android.view.View
import com.selsavex.zixun.Router
import com.selsavex.zixun.model.home.measuring.RemindInfo
import com.segment.analytics.ObjectInfo

class RemindLinkTapListener (val info: RemindInfo, val index: Int, val activity: HouseReportDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // This line has no effect; it only reads the context.
        activity.context
        // Same behavior as RemindLinkClickListener: it opens the link and tracks the same event
        // name with the row index.
        Router.openUrl(activity, info.link)
        activity.tracker?.trackEvent("decorate_remind_link_click", activity.pageId, ObjectInfo().putObjectId(index.toString()))
    }
}
