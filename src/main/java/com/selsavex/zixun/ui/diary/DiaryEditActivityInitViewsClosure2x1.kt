package com.selsavex.zixun.ui.diary

import kotlinx.android.synthetic.main.activity_diary_edit.*

class DiaryEditActivityInitViewsClosure2x1(private val activityInitViews2: DiaryEditActivityInitViewsClosure2) : (String) -> Unit {
    // Writes the chosen step text into the step label if the view exists.
    override fun invoke(stepText: String) {
        activityInitViews2.activity.step_tv?.text = stepText
    }
}
