package com.selsavex.zixun.ui.video

import com.selsavex.zixun.ScreenUtils2

object VideoFallsActivityVideoHeight4HClosure2 : () -> Int {

    override fun invoke(): Int {
        // 216dp, which is 648 px at density 3.
        return ScreenUtils2.dp2px(216f)
    }
}
