package com.selsavex.zixun.ui.effectpic

import android.view.View

import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.ui.label.LabelListActivity

@Instrumented
class LabelListClickListener(private val labelName: String, private val activity: EffectPicActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The enter/end calls bracket the navigation so the click is reported for
        // EffectPicActivity; keep them paired.
        MethodInfo.onClickEventEnter(v, EffectPicActivity::class.java)
        activity.startActivity(LabelListActivity.createIntent(activity, labelName))
        MethodInfo.onClickEventEnd()
    }

}
