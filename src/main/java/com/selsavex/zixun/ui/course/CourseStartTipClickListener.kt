package com.selsavex.zixun.ui.course

import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.ToastUtils3

@Instrumented
class CourseStartTipClickListener :View.OnClickListener {
    override fun onClick(v: View?) {
        // The click is tagged with DecorationCourseActivity, not this listener, so events are
        // grouped under that screen.
        MethodInfo.onClickEventEnter(v, DecorationCourseActivity::class.java)
        ToastUtils3.showToast("明天0时准时开课\n明天全天都可来学习哦~")
        MethodInfo.onClickEventEnd()
    }
}
