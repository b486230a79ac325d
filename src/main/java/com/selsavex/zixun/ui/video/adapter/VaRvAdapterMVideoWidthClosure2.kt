package com.selsavex.zixun.ui.video.adapter

import com.selsavex.zixun.ScreenUtils2

object VaRvAdapterMVideoWidthClosure2 : () -> Int {
    override operator fun invoke(): Int {
        // Screen width minus 14dp margins on each side, e.g. 1080px at 3x density gives 1080 - 84
        // = 996px.
        return ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(14f) * 2
    }
}
