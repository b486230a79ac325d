package com.selsavex.zixun.ui.course

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Adds nothing beyond StaggeredGridLayoutManager; it only passes on span count and orientation.
 */
class DecorationCourseActivityInitViewsClosure8 : StaggeredGridLayoutManager {

    constructor(spanCount: Int, orientation: Int) : super(spanCount, orientation)
}
