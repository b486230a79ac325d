package com.selsavex.zixun.ui.video

import com.selsavex.zixun.ScreenUtils2

object VideoFallsActivityVideoHeight4VClosure2 : () -> Int {

    override fun invoke(): Int {
        // 240dp, which is 720 px at density 3.
        return ScreenUtils2.dp2px(240f)
    }
}
