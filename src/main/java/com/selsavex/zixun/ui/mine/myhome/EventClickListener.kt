package com.selsavex.zixun.ui.mine.myhome

import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.AppEventBus
import com.selsavex.zixun.ConsultEvent

/**
 * Clicks are reported between onClickEventEnter and onClickEventEnd, so the post stays inside that
 * bracket.
 */
@Instrumented
object EventClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        MethodInfo.onClickEventEnter(v, Stage3Fragment::class.java)
        // Each click posts a new ConsultEvent.
        AppEventBus.getInstance().post(ConsultEvent())
        MethodInfo.onClickEventEnd()
    }
}
