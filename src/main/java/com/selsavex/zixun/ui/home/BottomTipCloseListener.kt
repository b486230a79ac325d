package com.selsavex.zixun.ui.home

import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.UserSession

@Instrumented
class BottomTipCloseListener constructor(private val closeView: View) : View.OnClickListener {
    override fun onClick(view: View) {
        // The enter and end calls bracket the click for instrumentation; keep the work between
        // them.
        MethodInfo.onClickEventEnter(view, NHomeFragment::class.java)
        closeView.visibility = View.GONE
        // Persisting the flag keeps the bottom tip closed beyond hiding this view.
        UserSession.setBottomTipClosed(true)
        MethodInfo.onClickEventEnd()
    }
}
