package com.selsavex.zixun.ui.home

import com.google.android.material.appbar.AppBarLayout

class NoDragBehavior : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        // Returning false blocks dragging, as the class name says.
        return false
    }
}
