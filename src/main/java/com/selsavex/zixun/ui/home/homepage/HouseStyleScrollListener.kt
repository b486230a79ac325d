package com.selsavex.zixun.ui.home.homepage

import androidx.recyclerview.widget.RecyclerView
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.ScrollEvent2
import kotlin.math.abs

/**
 * 首页-房屋风格的滚动监听器
 */
class HouseStyleScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Horizontal-only scrolls (dy equal to 0) post no event. Any vertical movement in either
        // direction posts one.
        if (abs(dy) > 0) {
            // 发送滚动事件
            EventBus2.getInstance().post(ScrollEvent2())
        }
    }
}
