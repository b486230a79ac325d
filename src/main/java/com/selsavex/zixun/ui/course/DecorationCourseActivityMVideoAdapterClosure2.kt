package com.selsavex.zixun.ui.course

import com.selsavex.zixun.ui.course.adapter.DecorationVideoAdapter

/**
 * A stateless factory: every call builds a new DecorationVideoAdapter, never a shared one.
 */
object DecorationCourseActivityMVideoAdapterClosure2 : () -> DecorationVideoAdapter {
    override fun invoke(): DecorationVideoAdapter = DecorationVideoAdapter()
}
