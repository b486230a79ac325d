package com.selsavex.zixun.ui.mine.myhome

import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.DialogUtil

/**
 * The action runs between the enter and end calls so the click is reported around it.
 */
@Instrumented
object ActionClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        MethodInfo.onClickEventEnter(v, Stage3Fragment::class.java)
        DialogUtil.getInstance().dismiss()
        MethodInfo.onClickEventEnd()
    }
}
