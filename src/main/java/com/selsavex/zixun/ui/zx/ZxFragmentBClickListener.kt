package com.selsavex.zixun.ui.zx

import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo

@Instrumented
object ZxFragmentBClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // Enter and end are called as a pair with nothing in between, so no click work is done
        // here.
        MethodInfo.onClickEventEnter(v, ZxFragmentB::class.java)
        MethodInfo.onClickEventEnd()
    }
}
