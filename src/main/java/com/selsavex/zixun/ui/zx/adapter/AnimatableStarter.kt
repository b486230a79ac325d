package com.selsavex.zixun.ui.zx.adapter

import android.graphics.drawable.Animatable
import androidx.recyclerview.widget.RecyclerView

/**
 * index and view are accepted but never kept. Only the animatable is used.
 */
class AnimatableStarter(index: Int, view: RecyclerView, private val animatable: Animatable?) : Runnable {

    /**
     * A null animatable makes run() do nothing.
     */
    override fun run() {
        animatable?.start()
    }


}
