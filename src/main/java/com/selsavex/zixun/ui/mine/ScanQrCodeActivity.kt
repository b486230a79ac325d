package com.selsavex.zixun.ui.mine

import com.bonree.sdk.agent.engine.external.ActivityInfo
import com.google.zxing.client.android.CaptureActivity
import com.selsavex.zixun.common.AnalyticsTracker
import com.selsavex.zixun.MyApp

class ScanQrCodeActivity: CaptureActivity() {

    /**
     * Resolved from the application on first use, in the first onResume.
     */
    val tracker: AnalyticsTracker by lazy {
        MyApp.getInstance().sessionManager
    }

    override fun onPause() {
        // The ActivityInfo calls bracket the superclass call and tracking, so this pause work
        // falls inside the agent's pause trace.
        ActivityInfo.pauseActivity(this::class.java.name)
        super.onPause()
        tracker.pageExit(pageId)
        ActivityInfo.endPauseActivity(this::class.java.name)
    }

    override fun onResume() {
        ActivityInfo.resumeActivity(this::class.java.name)
        super.onResume()
        // pageEnter runs on every resume of this instance, paired with the pageExit above.
        tracker.pageEnter(pageId)
        ActivityInfo.endResumeTrace(this::class.java.name)
    }

    val pageId: String
        get() = "page_scan"
}
