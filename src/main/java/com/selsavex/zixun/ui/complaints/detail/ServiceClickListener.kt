package com.selsavex.zixun.ui.complaints.detail

import android.view.View

import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.DialogUtil

@Instrumented
class ServiceClickListener : View.OnClickListener {
    /**
     * The enter and end calls bracket the click; the dialog is shown between them on every click.
     */
    override fun onClick(v: View?) {
        MethodInfo.onClickEventEnter(v, ComplaintDetailActivity::class.java)
        DialogUtil.getInstance().showErrorDialog()
        MethodInfo.onClickEventEnd()
    }
}
