package com.selsavex.zixun.ui.diary

import android.view.View
import android.widget.TextView

import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.R
import com.selsavex.zixun.ui.diary.fragment.DiaryStepSelectFragment

// Opens the step picker, seeded with the currently shown step.
@Instrumented
class DiaryEditActivityInitViewsClosure2(val activity: DiaryEditActivity) : View.OnClickListener{
    override fun onClick(view : View) {
        // Paired with onClickEventEnd; an exception inside the transaction would skip the end
        // call.
        MethodInfo.onClickEventEnter(view, DiaryEditActivity::class.java)
        activity.supportFragmentManager.beginTransaction().run {
            // Null when the step view is absent or has no text. The fragment is added with an
            // empty tag and no container, so no view slot receives it.
            add(DiaryStepSelectFragment.newInstance(activity.findViewById<TextView>(R.id.step_tv)?.text?.toString(), DiaryEditActivityInitViewsClosure2x1(this@DiaryEditActivityInitViewsClosure2)), "")
            commit()
        }
        MethodInfo.onClickEventEnd()
    }
}
