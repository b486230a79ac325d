package com.selsavex.zixun.ui.video

import com.selsavex.zixun.MyApp
import com.selsavex.zixun.ScreenUtils2

object VideoFallsActivityStatusBarHeightClosure2 : () -> Int {

    override fun invoke(): Int {
        // Uses the application context, so it does not hold an activity.
        return ScreenUtils2.getStatusBarHeight(MyApp.getContext())
    }
}
