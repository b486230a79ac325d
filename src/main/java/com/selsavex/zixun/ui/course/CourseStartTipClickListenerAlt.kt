package com.selsavex.zixun.ui.course

import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.ToastUtils3

@Instrumented
class CourseStartTipClickListenerAlt :View.OnClickListener {
    override fun onClick(v: View?) {
        // The click is tagged with DecorationCourseActivity, matching CourseStartTipClickListener,
        // whose behavior this copies exactly.
        MethodInfo.onClickEventEnter(v, DecorationCourseActivity::class.java)
        ToastUtils3.showToast("明天0时准时开课\n明天全天都可来学习哦~")
        MethodInfo.onClickEventEnd()
    }
}
