package com.selsavex.zixun.ui.home

import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.DeviceUtil

@Instrumented
class HideOnClickListener(
        private val targetView: View) : View.OnClickListener {
    /**
     * The hidden state is saved through DeviceUtil, so the tip can stay dismissed past this view's
     * lifetime.
     */
    override fun onClick(v: View?) {
        MethodInfo.onClickEventEnter(v, CHomeFragment::class.java)
        targetView.visibility = View.GONE
        DeviceUtil.setBottomTipDismissed(true)
        MethodInfo.onClickEventEnd()
    }

}
