package com.selsavex.zixun.ui.home

import com.google.android.material.appbar.AppBarLayout

class NoDragBehavior : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        // Returning true still allows dragging despite the class name.
        return true
    }
}
