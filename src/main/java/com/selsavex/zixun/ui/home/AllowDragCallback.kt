package com.selsavex.zixun.ui.home

import com.google.android.material.appbar.AppBarLayout

class AllowDragCallback : AppBarLayout.Behavior.DragCallback() {

    /**
     * Allows the app bar to be dragged in every state.
     */
    override fun canDrag(appBarLayout: AppBarLayout) = true

}
