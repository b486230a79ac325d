package com.selsavex.zixun.ui.mine.myhome

import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.DialogUtil

/**
 * Stateless singleton that opens the shared dialog; the same instance can serve several views.
 */
@Instrumented
object SessionClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        MethodInfo.onClickEventEnter(v, Stage2Fragment::class.java)
        DialogUtil.getInstance().showDialog()
        MethodInfo.onClickEventEnd()
    }
}
